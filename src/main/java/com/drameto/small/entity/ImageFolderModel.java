/*
 * Pairs each of eleven image constants with a fixed string that getValue returns; these are the
 * same pairs as the image constants of AlbumFolderModel.
 */
package com.drameto.small.entity;

public enum ImageFolderModel
{
	IMAGE_COLOR("ColorImage"),  // 调色图片
	
	IMAGE_ROUND("RoundImage"),  // 圆角图片
	
	IMAGE_COMPRESS("CompressImage"),  // 压缩图片
	
	IMAGE_CUT("CutImage"),  // 剪切图片
	
	IMAGE_DISSECTION("SlicingImage"),  // 切片图片
	
	IMAGE_FILTER("FilterImage"),  // 滤镜图片
	
	IMAGE_CONFLATE_GIF("GIF"),  // 组合GIF
	
	IMAGE_DISASSEMBLE_GIF("ExtractGIF"),  // 拆解GIF
	
	IMAGE_TEXT_IMAGE("TextImage"),  // 文本图片
	
	IMAGE_VIDEO_COVER("VideoCoverImage"),  // 视频封面
	
	IMAGE_WALLPAPER("WallpaperImage"),  // 壁纸图片
	
	;
	
	ImageFolderModel(String value)
	{
		this.value = value;
	}
	
	private final String value;
	
	/**
	 * IMAGE_DISSECTION, for example, returns "SlicingImage", which differs from its constant name.
	 */
	public final String getValue()
	{
		return value;
	}
}

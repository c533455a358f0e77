/*
 * Holds one constant, VIDEO_REMOVE_AUDIO, whose getValue returns "VideoImage", the same string
 * AlbumFolderModel gives it.
 */
package com.drameto.small.entity;

public enum VideoFolderModel
{
	VIDEO_REMOVE_AUDIO("VideoImage"),  // 视频去除音轨
	
	;
	
	VideoFolderModel(String value)
	{
		this.value = value;
	}
	
	private final String value;
	
	public final String getValue()
	{
		return value;
	}
}

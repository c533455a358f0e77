package com.drameto.small.entity;

/**
 * Media kinds for album content: picture, video and audio.
 */
public enum AlbumType
{
	PICTURE,  // 图片
	VIDEO,  // 视频
	MUSIC, // 音频
}

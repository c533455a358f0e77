/*
 * Holds one constant, AUDIO_VIDEO_COLLECT, whose getValue returns "VideoMusic".
 */
package com.drameto.small.entity;

public enum MusicFolderModel
{
	AUDIO_VIDEO_COLLECT("VideoMusic"),  // 收集视频音乐
	
	;
	
	MusicFolderModel(String value)
	{
		this.value = value;
	}
	
	private final String value;
	
	public final String getValue()
	{
		return value;
	}
}

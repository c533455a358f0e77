/*
 * Lists four size modes, each carrying a distinct int code read through getRatiValue.
 */
package com.drameto.small.ui.image.conflate;

public enum ImageMergeSizeMode
{
	RATIO1_1(1001),  // 1:1
	RATIO3_2(1002),  // 3:2
	RATIO3_4(1003),  // 3:4
	RATIO16_9(1004),  // 16:9
	
	;
	
	private final int ratiValue;
	
	ImageMergeSizeMode(int ratiValue)
	{
		this.ratiValue = ratiValue;
	}
	
	public final int getRatiValue()
	{
		return ratiValue;
	}
}

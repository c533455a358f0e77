/*
 * Holds a dialog's title, main, negative and positive text in four LiveData holders, plus two
 * cancel flags and a callback. setBuilder fills them from a builder, and onCleared reports
 * dismissal to the callback when the ViewModel is cleared.
 */
package com.drameto.dialog.modal.tips;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drameto.dialog.base.EaseBaseCallback;
import com.drameto.dialog.callback.ITipsModalCallback;

public final class TipsViewModel extends ViewModel
{
	/**
	 * The holders start empty, and both cancel flags start true until setBuilder runs with a
	 * non-null builder.
	 */
	public TipsViewModel()
	{
		super();
		this.mTitleTextInfo = new MutableLiveData();
		this.mMainTextInfo = new MutableLiveData();
		this.mNegativeTextInfo = new MutableLiveData();
		this.mPositiveTextInfo = new MutableLiveData();
		this.mCancel = true;
		this.mCanceledOnTouchOutside = true;
	}
	
	@Override
	public void onCleared()
	{
		super.onCleared();
		// The ITipsModalCallback field can be read as EaseBaseCallback only because that type is
		// assignable to it.
		EaseBaseCallback ca = this.mCallback;
		if (ca != null)
		{
			ca.onDismiss();
		}
	}
	
	/**
	 * These getters return raw MutableLiveData, so observers receive untyped values and must cast
	 * them.
	 */
	public final MutableLiveData getMTitleTextInfo()
	{
		return mTitleTextInfo;
	}
	
	public final MutableLiveData getMMainTextInfo()
	{
		return mMainTextInfo;
	}
	
	public final MutableLiveData getMNegativeTextInfo()
	{
		return mNegativeTextInfo;
	}
	
	public final MutableLiveData getMPositiveTextInfo()
	{
		return mPositiveTextInfo;
	}
	
	private ITipsModalCallback mCallback;
	
	/** 对话框回调 */
	public final ITipsModalCallback getCallback()
	{
		return mCallback;
	}
	
	private final MutableLiveData mTitleTextInfo;
	
	private final MutableLiveData mMainTextInfo;
	
	private final MutableLiveData mNegativeTextInfo;
	
	private final MutableLiveData mPositiveTextInfo;
	
	private boolean mCancel;
	
	private boolean mCanceledOnTouchOutside;
	
	/**
	 * A null builder leaves all four holders and both flags as they were. A null callback keeps
	 * the previous one.
	 */
	public final void setBuilder(TipsBuilder builder, ITipsModalCallback mCallback)
	{
		if (builder != null)
		{
			mTitleTextInfo.g(builder.getTitleTextInfo$EaseDialogModule_release());
			mMainTextInfo.g(builder.getMainTextInfo$EaseDialogModule_release());
			mNegativeTextInfo.g(builder.getNegativeTextInfo$EaseDialogModule_release());
			mPositiveTextInfo.g(builder.getPositiveTextInfo$EaseDialogModule_release());
			mCancel = builder.isCancel$EaseDialogModule_release();
			mCanceledOnTouchOutside = builder.isCanceledOnTouchOutside$EaseDialogModule_release();
		}
		if (mCallback != null)
		{
			this.mCallback = mCallback;
		}
	}
	
	public final boolean isCancel()
	{
		return mCancel;
	}
	
	public final boolean isCanceledOnTouchOutside()
	{
		return mCanceledOnTouchOutside;
	}
}

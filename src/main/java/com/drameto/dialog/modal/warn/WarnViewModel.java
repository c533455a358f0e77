/*
 * Holds a dialog's main, negative and positive text in three LiveData holders, plus two cancel
 * flags and a callback. setBuilder fills them from a builder, and onCleared passes dismissal to
 * the callback once the ViewModel is cleared.
 */
package com.drameto.dialog.modal.warn;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drameto.dialog.base.EaseBaseCallback;
import com.drameto.dialog.callback.IWarnModalCallback;

public final class WarnViewModel extends ViewModel
{
	/**
	 * Both cancel flags default to true, so they stay true if setBuilder gets a null builder.
	 */
	public WarnViewModel()
	{
		super();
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
		// A callback is only present if setBuilder was called with a non-null one.
		EaseBaseCallback ca = this.mCallback;
		if (ca != null)
		{
			ca.onDismiss();
		}
	}
	
	/**
	 * Raw MutableLiveData is returned, so observers get untyped values.
	 */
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
	
	private IWarnModalCallback mCallback;
	
	/** 对话框回调 */
	public final IWarnModalCallback getCallback()
	{
		return mCallback;
	}
	
	private final MutableLiveData mMainTextInfo;
	
	private final MutableLiveData mNegativeTextInfo;
	
	private final MutableLiveData mPositiveTextInfo;
	
	private boolean mCancel;
	
	private boolean mCanceledOnTouchOutside;
	
	/**
	 * Passing null for the callback never clears a stored one; only a non-null callback replaces
	 * it.
	 */
	public final void setBuilder(WarnBuilder builder, IWarnModalCallback mCallback)
	{
		if (builder != null)
		{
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

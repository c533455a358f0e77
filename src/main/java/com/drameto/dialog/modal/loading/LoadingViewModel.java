/*
 * Holds a dialog's display state across configuration changes. setBuilder copies the builder's
 * main text into a LiveData for observers, copies the two cancel flags and keeps the callback.
 * onCleared later reports dismissal to that callback.
 */
package com.drameto.dialog.modal.loading;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drameto.dialog.callback.ILoadingModalCallback;
import com.drameto.dialog.entity.TextInfoEntity;

public final class LoadingViewModel extends ViewModel
{
	/**
	 * Both flags start true, so they stay true if setBuilder only ever gets a null builder.
	 */
	public LoadingViewModel()
	{
		super();
		this.mMainTextInfo = new MutableLiveData<>();
		this.mCancel = true;
		this.mCanceledOnTouchOutside = true;
	}
	
	/**
	 * Runs when the owning scope ends, and calls onDismiss only if a callback was ever set.
	 */
	@Override
	public void onCleared()
	{
		super.onCleared();
		ILoadingModalCallback ca = this.mCallback;
		if (ca != null)
		{
			ca.onDismiss();
		}
	}
	
	public final MutableLiveData<TextInfoEntity> getMMainTextInfo()
	{
		return mMainTextInfo;
	}
	
	private ILoadingModalCallback mCallback;
	
	/** 对话框回调 */
	public final ILoadingModalCallback getCallback()
	{
		return mCallback;
	}
	
	private final MutableLiveData<TextInfoEntity> mMainTextInfo;
	
	private boolean mCancel;
	
	private boolean mCanceledOnTouchOutside;
	
	/**
	 * A null builder leaves the text and flags unchanged. A null callback keeps the earlier one,
	 * so a callback cannot be cleared here.
	 */
	public final void setBuilder(LoadingBuilder builder, ILoadingModalCallback mCallback)
	{
		if (builder != null)
		{
			// setValue must be called on the main thread, so setBuilder must run there too.
			mMainTextInfo.setValue(builder.getMainTextInfo$EaseDialogModule_release());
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

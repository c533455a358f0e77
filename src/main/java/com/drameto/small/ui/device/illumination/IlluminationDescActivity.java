/*
 * Shows a static layout with no listeners or data: createViewBinding inflates
 * activity_illumination_desc and wraps its root in the binding.
 */
package com.drameto.small.ui.device.illumination;

import databinding.ActivityIlluminationDescBinding;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.drameto.small.R;
import com.drameto.small.base.BaseEaseActivity;

import viewbinding.ViewBinding;

public final class IlluminationDescActivity extends BaseEaseActivity<ActivityIlluminationDescBinding>
{
	@Override
	public final void initListener(Bundle savedInstanceState)
	{}
	
	@Override
	public final void initData(Bundle savedInstanceState)
	{}
	
	@Override
	public final ViewBinding createViewBinding()
	{
		// The layout is inflated without a parent, and the cast below needs its root to be a
		// LinearLayoutCompat or it throws ClassCastException.
		View view = getLayoutInflater().inflate(R.layout.activity_illumination_desc, null, false);
		if (view == null)
		{
			throw new NullPointerException("rootView");
		}
		return new ActivityIlluminationDescBinding((LinearLayoutCompat) view, 1);
	}
}

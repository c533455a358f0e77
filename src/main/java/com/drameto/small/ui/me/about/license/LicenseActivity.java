/*
 * Shows a vertical RecyclerView list. createViewBinding inflates the layout and requires
 * rv_license; initData gives the adapter the view model's dataList; initListener attaches a child
 * click on tv_license_type and an item click; applySystemBars sets the layout manager, divider and
 * adapter. The adapter is one field built with the activity, so every hook works on the same
 * instance.
 */
package com.drameto.small.ui.me.about.license;

import handler.ActivityResultHandler;

import adapter.CardNoteAdapter;

import databinding.ActivityLicenseBinding;

import license.CardCopyClickListener;
import license.AlbumListEntity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.drameto.dialog.tools.SmallDividerItem;
import com.drameto.small.R;
import com.drameto.small.base.BaseActivity;
import com.drameto.tools.ColorTools;
import com.drameto.tools.ConvertTools;

import viewbinding.ViewBinding;

public final class LicenseActivity extends BaseActivity<ActivityLicenseBinding, AlbumListEntity>
{
	public static final int DEFAULT_VALUE = 0;
	
	public final CardNoteAdapter adapter = new CardNoteAdapter(7);
	
	/**
	 * Tells the base class which view model type to provide, so getViewModel in initData yields an
	 * AlbumListEntity.
	 */
	@Override
	public final Class<AlbumListEntity> getViewModelClass()
	{
		return AlbumListEntity.class;
	}
	
	@Override
	public final void initData(Bundle savedInstanceState)
	{
		AlbumListEntity viewModel = getViewModel();
		adapter.setItems(viewModel.dataList);
	}
	
	@Override
	public final void initListener(Bundle savedInstanceState)
	{
		adapter.setChildClickListener(R.id.tv_license_type, new CardCopyClickListener(this, 0));
		// Assigning the field replaces any item listener set before.
		adapter.itemClickListener = new ActivityResultHandler(1, this);
	}
	
	@Override
	public final void applySystemBars(boolean reset)
	{
		// The base system-bar handling runs before the list is set up.
		super.applySystemBars(reset);
		// 设置布局管理器
		getViewBinding().rvLicense.setLayoutManager(new LinearLayoutManager(LinearLayout.VERTICAL));
		// 添加分割线
		getViewBinding().rvLicense.f(new SmallDividerItem(ConvertTools.INSTANCE.toDpPx(1.0F), ColorTools.INSTANCE.getColor(R.color.colorDivider)));
		// 设置适配器
		getViewBinding().rvLicense.setAdapter(adapter);
	}
	
	@Override
	public final ViewBinding createViewBinding()
	{
		View view = getLayoutInflater().inflate(R.layout.activity_license, null, false);
		// 查找必需的列表控件
		int rvLicense = R.id.rv_license;
		RecyclerView recyclerView = (RecyclerView) e_2.n(rvLicense, view);
		// A missing list view fails here with a message naming it: "Missing required view with ID:
		// " followed by the resource name in package:type/entry form.
		if (recyclerView == null)
		{
			String resourceName = view.getResources().getResourceName(rvLicense);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		return new ActivityLicenseBinding((LinearLayoutCompat) view, recyclerView);
	}
	
}

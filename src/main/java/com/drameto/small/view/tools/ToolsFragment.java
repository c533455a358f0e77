/*
 * Shows a RecyclerView grid backed by a ToolsAdapter. initViewBinding inflates fragment_tools into
 * a FragmentToolsBinding. setupViews picks 3 columns in landscape and 2 otherwise, then attaches
 * the adapter and registers an InsetsCallback on the root view through O_2.u. The adapter is
 * created from an AdapterInitializer and read through one field by both setupListeners, which sets
 * its listener to a FragmentCallback over this fragment, and setupViews. observeData hands the
 * view model's liveData this fragment and an ObserverAdapter wrapping a BindingCallback over the
 * binding.
 */
package com.drameto.small.view.tools;

import lazy.LazyValue;

import initializer.AdapterInitializer;

import insets.InsetsCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.O_2;
import androidx.core.view.b0_2;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.small.R;
import com.drameto.small.base.BaseSmallFragment;
import com.drameto.small.viewmodel.ToolsViewModel;
import com.drameto.small.widget.FadeImageView;
import com.drameto.tools.ActivityTools;

import androidx.viewbinding.ViewBindings;
import ui.BaseBinding;

import callback.BindingCallback;
import callback.FragmentCallback;
import callback.ObserverAdapter;

import java.util.WeakHashMap;

import kotlin.a_2;

import adapters.ToolsAdapter;

import model.BaseViewModel;

import databinding.FragmentToolsBinding;

public final class ToolsFragment
        extends BaseSmallFragment<FragmentToolsBinding, ToolsViewModel> {

    /**
     * setupListeners and setupViews both read the adapter through this field's getValue rather
     * than building their own instances.
     */
    public final LazyValue adapter = a_2.a(new AdapterInitializer(this, 1));

    /**
     * This touches only the adapter, not the binding, so it runs the same way when the binding is
     * null.
     */
    @Override
    public final void setupListeners(BaseBinding viewBinding, BaseViewModel baseViewModel) {
        final FragmentToolsBinding binding = (FragmentToolsBinding) viewBinding;
        final ToolsViewModel viewModel = (ToolsViewModel) baseViewModel;
        final ToolsAdapter toolsAdapter = (ToolsAdapter) adapter.getValue();
        toolsAdapter.listener = new FragmentCallback(this, 3);
    }

    @Override
    public final void observeData(BaseBinding viewBinding, BaseViewModel baseViewModel) {
        final FragmentToolsBinding binding = (FragmentToolsBinding) viewBinding;
        final ToolsViewModel viewModel = (ToolsViewModel) baseViewModel;
        // viewModel must be non-null here. The binding is wrapped without a null check.
        viewModel.liveData.e(this, new ObserverAdapter(new BindingCallback(binding, 4), 3));
    }

    @Override
    public final void setupViews(BaseBinding viewBinding, BaseViewModel baseViewModel) {
        final FragmentToolsBinding binding = (FragmentToolsBinding) viewBinding;
        final ToolsViewModel viewModel = (ToolsViewModel) baseViewModel;
        // The column count follows the orientation at the moment this runs, 3 in landscape and 2
        // otherwise. It changes only if setupViews runs again.
        if (ActivityTools.INSTANCE.isLandscape()) {
            if (binding != null) {
                final RecyclerView recyclerView = binding.rvTools;
                Context context = getContext();
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            }
        }
        else {
            if (binding != null) {
                final RecyclerView recyclerView = binding.rvTools;
                Context context = getContext();
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            }
        }
        // The RecyclerView receives the adapter read from the same field whose listener
        // setupListeners assigns.
        if (binding != null) {
            binding.rvTools.setAdapter((ToolsAdapter) adapter.getValue());
        }
        if (binding != null) {
            // The callback holds both this fragment and the binding and is attached to the
            // binding's root view. A null binding skips the registration.
            final InsetsCallback callback = new InsetsCallback(0, this, binding);
            final WeakHashMap viewMap = b0_2.a;
            O_2.u(binding.root, callback);
        }
    }

    @Override
    public final Class getViewModelClass() {
        return ToolsViewModel.class;
    }

    @Override
    public final BaseBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without being attached to container.
        final View rootView = inflater.inflate(R.layout.fragment_tools, container, false);
        int viewId = R.id.banner_main;
        final FadeImageView bannerMain = (FadeImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (bannerMain != null) {
            viewId = R.id.rv_tools;
            final RecyclerView rvTools = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (rvTools != null) {
                // v_left and v_right are optional. Their lookups are not null-checked, so a layout
                // lacking them still builds a binding with those fields null, unlike banner_main
                // and rv_tools.
                viewId = R.id.v_left;
                final View vLeft = ViewBindings.findChildViewById(rootView, viewId);
                viewId = R.id.v_right;
                final View vRight = ViewBindings.findChildViewById(rootView, viewId);
                // The root is cast to NestedScrollView, so fragment_tools must use one as its
                // top-level element.
                return new FragmentToolsBinding((NestedScrollView) rootView, bannerMain, rvTools,
                        vLeft, vRight);
            }
        }
        // viewId still holds whichever required ID failed, banner_main or rv_tools, and that
        // resource name goes into the message.
        final String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}

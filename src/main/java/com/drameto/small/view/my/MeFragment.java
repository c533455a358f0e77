/*
 * Builds a screen of six CustomMeItemView menu items plus a title row, a scroll container and a
 * text view. initViewBinding inflates fragment_me, checks every required child and packs them into
 * a FragmentMeBinding. The hooks below receive that binding and a MeViewModel. setupListeners
 * gives each menu item its own MeClickListener. observeData hands the view model's liveData this
 * fragment and an ObserverAdapter wrapping a MeBindingCallback over the binding. setupViews
 * registers a FragmentCallback over the binding on the root view through O_2.u.
 */
package com.drameto.small.view.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.O_2;
import androidx.core.view.b0_2;
import androidx.core.widget.NestedScrollView;

import com.drameto.small.R;
import com.drameto.small.base.BaseSmallFragment;
import com.drameto.small.custom.CustomMeItemView;
import com.drameto.small.custom.SmallTextView;
import com.drameto.small.viewmodel.MeViewModel;
import com.drameto.tools.BaseTools;

import androidx.viewbinding.ViewBindings;
import ui.BaseBinding;

import callback.FragmentCallback;
import callback.ObserverAdapter;

import me.MeClickListener;
import me.MeBindingCallback;

import java.util.WeakHashMap;

import model.BaseViewModel;

import databinding.FragmentMeBinding;

/**
 * Each hook casts its generic BaseBinding and BaseViewModel parameters back to these two type
 * arguments, so passing any other binding or view model class fails the cast with
 * ClassCastException.
 */
public final class MeFragment extends BaseSmallFragment<FragmentMeBinding, MeViewModel> {

    /**
     * Every MeClickListener gets this fragment plus an index: about 0, comments 1, feedback 2,
     * collect 3, resources 4, setting 5. The index is the only argument that differs between the
     * six listeners.
     */
    @Override
    public final void setupListeners(BaseBinding viewBinding, BaseViewModel baseViewModel) {
        final FragmentMeBinding binding = (FragmentMeBinding) viewBinding;
        final MeViewModel viewModel = (MeViewModel) baseViewModel;
        // The null check is repeated before each button, so a null binding leaves all six buttons
        // without listeners instead of throwing.
        if (binding != null) {
            final CustomMeItemView btnAbout = binding.btnAbout;
            BaseTools.INSTANCE.setOnClickStableListener(btnAbout, new MeClickListener(this, 0));
        }
        if (binding != null) {
            final CustomMeItemView btnComments = binding.btnComments;
            BaseTools.INSTANCE.setOnClickStableListener(btnComments, new MeClickListener(this, 1));
        }
        if (binding != null) {
            final CustomMeItemView btnFeedback = binding.btnFeedback;
            BaseTools.INSTANCE.setOnClickStableListener(btnFeedback, new MeClickListener(this, 2));
        }
        if (binding != null) {
            final CustomMeItemView btnMeCollect = binding.btnMeCollect;
            BaseTools.INSTANCE.setOnClickStableListener(btnMeCollect, new MeClickListener(this, 3));
        }
        if (binding != null) {
            final CustomMeItemView btnMeResources = binding.btnMeResources;
            BaseTools.INSTANCE.setOnClickStableListener(btnMeResources, new MeClickListener(this, 4));
        }
        if (binding != null) {
            final CustomMeItemView btnSetting = binding.btnSetting;
            BaseTools.INSTANCE.setOnClickStableListener(btnSetting, new MeClickListener(this, 5));
        }
    }

    /**
     * Unlike the other hooks, this one has no null check. viewModel must be non-null, and the
     * binding is wrapped as it is, even when null.
     */
    @Override
    public final void observeData(BaseBinding viewBinding, BaseViewModel baseViewModel) {
        final FragmentMeBinding binding = (FragmentMeBinding) viewBinding;
        final MeViewModel viewModel = (MeViewModel) baseViewModel;
        viewModel.liveData.e(this, new ObserverAdapter(new MeBindingCallback(binding, 0), 18));
    }

    /**
     * The binding is wrapped in a FragmentCallback and attached to its own root view. When the
     * binding is null, nothing is registered.
     */
    @Override
    public final void setupViews(BaseBinding viewBinding, BaseViewModel baseViewModel) {
        final FragmentMeBinding binding = (FragmentMeBinding) viewBinding;
        final MeViewModel viewModel = (MeViewModel) baseViewModel;
        if (binding != null) {
            final FragmentCallback callback = new FragmentCallback(binding, 26);
            final WeakHashMap viewMap = b0_2.a;
            O_2.u(binding.root, callback);
        }
    }

    /**
     * This must stay MeViewModel, because every hook casts its BaseViewModel parameter to that
     * class.
     */
    @Override
    public final Class getViewModelClass() {
        return MeViewModel.class;
    }

    /**
     * The layout is inflated without being attached to container. Each lookup then runs only if
     * the previous one found its view. viewId is reassigned before every lookup, so if the chain
     * stops, it still holds the ID of the first missing view.
     */
    @Override
    public final BaseBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        final View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        int viewId = R.id.btn_about;
        final CustomMeItemView btnAbout =
                (CustomMeItemView) ViewBindings.findChildViewById(rootView, viewId);
        if (btnAbout != null) {
            viewId = R.id.btn_comments;
            final CustomMeItemView btnComments =
                    (CustomMeItemView) ViewBindings.findChildViewById(rootView, viewId);
            if (btnComments != null) {
                viewId = R.id.btn_feedback;
                final CustomMeItemView btnFeedback =
                        (CustomMeItemView) ViewBindings.findChildViewById(rootView, viewId);
                if (btnFeedback != null) {
                    viewId = R.id.btn_me_collect;
                    final CustomMeItemView btnMeCollect =
                            (CustomMeItemView) ViewBindings.findChildViewById(rootView, viewId);
                    if (btnMeCollect != null) {
                        viewId = R.id.btn_me_resources;
                        final CustomMeItemView btnMeResources =
                                (CustomMeItemView) ViewBindings.findChildViewById(rootView, viewId);
                        if (btnMeResources != null) {
                            viewId = R.id.btn_setting;
                            final CustomMeItemView btnSetting =
                                    (CustomMeItemView) ViewBindings.findChildViewById(rootView, viewId);
                            if (btnSetting != null) {
                                viewId = R.id.ll_title;
                                final LinearLayoutCompat llTitle =
                                        (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, viewId);
                                if (llTitle != null) {
                                    viewId = R.id.ll_title_nest;
                                    // ll_title_nest is required but not kept. The binding has no
                                    // field for it, yet a layout without it still fails here.
                                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, viewId) != null) {
                                        viewId = R.id.scroll_nest;
                                        final NestedScrollView scrollNest =
                                                (NestedScrollView) ViewBindings.findChildViewById(rootView, viewId);
                                        if (scrollNest != null) {
                                            viewId = R.id.tv_time_desc;
                                            final SmallTextView tvTimeDesc =
                                                    (SmallTextView) ViewBindings.findChildViewById(rootView, viewId);
                                            if (tvTimeDesc != null) {
                                                // The root is cast to CoordinatorLayout, so
                                                // fragment_me must use one as its top-level element,
                                                // or this throws ClassCastException.
                                                return new FragmentMeBinding((CoordinatorLayout) rootView,
                                                        btnAbout, btnComments, btnFeedback, btnMeCollect,
                                                        btnMeResources, btnSetting, llTitle,
                                                        scrollNest, tvTimeDesc);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btn_feedback is absent, viewId was last set to R.id.btn_feedback. The
        // message then names that resource, and none of the later IDs are checked.
        final String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}

/*
 * List screen that shows DataLoadViewModel data in a RecyclerView backed by one MultiTypeAdapter.
 * The adapter is created in the constructor and is the shared state the overridden hooks attach
 * to. Item clicks are routed through ListenerDispatcher, and data updates through FunctionObserver
 * and ActionDispatcher, both bound back to this activity. The list itself gets its layout manager,
 * divider and adapter in applyStatusBarStyle.
 */
package com.drameto.small.view.my;

import app.action.ActionDispatcher;
import app.action.FunctionObserver;
import app.adapter.MultiTypeAdapter;
import app.binding2.RecyclerBinding;
import app.dispatch.ListenerDispatcher;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drameto.dialog.tools.SmallDividerItem;
import com.drameto.small.R;
import com.drameto.small.base.SmallBaseActivity;
import com.drameto.small.viewmodel.DataLoadViewModel;
import com.drameto.tools.ColorTools;
import com.drameto.tools.ConvertTools;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MeResourcesActivity extends SmallBaseActivity<RecyclerBinding, DataLoadViewModel> {
    @Override
    public final int getTitleResId() {
        return R.string.me_resources;
    }

    @Override
    public final RecyclerBinding createBinding() {
        // The layout is inflated without a parent, and the cast at the return assumes the layout's
        // root is a ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_me_resources, null, false);
        int id = R.id.rv_me_resources;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        // A missing rv_me_resources fails fast, with the resource name in the message, instead of
        // producing a binding with a null list.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new RecyclerBinding((ConstraintLayout) view, recyclerView);
    }

    @Override
    public final Class<DataLoadViewModel> getViewModelClass() {
        return DataLoadViewModel.class;
    }

    public final MultiTypeAdapter adapter;

    public MeResourcesActivity() {
        // Created once per activity instance and before any instance method runs, so initViews and
        // applyStatusBarStyle both configure this same adapter.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(8);
        adapter = multiTypeAdapter;
    }

    @Override
    public final void initViews(RecyclerBinding binding, DataLoadViewModel viewModel) {
        // Item clicks go to a ListenerDispatcher bound to this activity with argument 21.
        adapter.setOnItemClickListener(new ListenerDispatcher(this, 21));
    }

    @Override
    public final void bindEvents(RecyclerBinding binding, DataLoadViewModel viewModel) {
        // Observation is tied to this activity's lifecycle, so updates stop once it is destroyed;
        // each value passes through FunctionObserver (argument 15) to an ActionDispatcher bound to
        // this activity with argument 28.
        viewModel.dataLiveData.observe(this, new FunctionObserver(new ActionDispatcher(this, 28), 15));
    }

    @Override
    public final void applyStatusBarStyle(RecyclerBinding binding, DataLoadViewModel viewModel) {
        // The superclass styling runs first. Then getBinding() is cast on each use to give the
        // list a vertical LinearLayoutManager, a divider sized by toDpPx(1f) in the
        // outline-variant theme colour, and finally the adapter.
        super.applyStatusBarStyle(binding, viewModel);
        ((RecyclerBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ((RecyclerBinding) getBinding()).recyclerView.addItemDecoration(new SmallDividerItem(
                ConvertTools.INSTANCE.toDpPx(1.f),
                ColorTools.INSTANCE.getColor(com.drameto.basis.R.color.md_theme_outlineVariant)
        ));
        ((RecyclerBinding) getBinding()).recyclerView.setAdapter(adapter);

    }
}

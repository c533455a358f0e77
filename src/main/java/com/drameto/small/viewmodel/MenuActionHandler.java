/*
 * Lets one object work both as a Kotlin function and as a LiveData Observer for ReactionViewModel.
 * The index chooses whether a change rebuilds the highest value or the average value. Indexes 0 to
 * 2 call initHighest, and every other index calls initAverage. The value that arrives is cast but
 * not otherwise used.
 */
package com.drameto.small.viewmodel;

import androidx.lifecycle.Observer;

import com.drameto.dialog.entity.MenuItemEntity;

import kotlin.jvm.functions.Function1;

public final class MenuActionHandler implements Function1<Object, Object>, Observer<Object> {

    public final int index;
    public final ReactionViewModel viewModel;

    public MenuActionHandler(ReactionViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    // As the observer of a MediatorLiveData source
    @Override
    public final void onChanged(Object it) {
        // This delegates so that registering as an Observer and calling the function run the same
        // switch.
        invoke(it);
    }

    @Override
    public final Object invoke(Object it) {
        // The casts only check types. A value of the wrong type throws ClassCastException before
        // the ViewModel is called.
        switch (this.index) {
            // Cases 0 to 2 expect a MenuItemEntity for index 0 and a Long for 1 and 2. All of them
            // rebuild through initHighest.
            case 0:
                MenuItemEntity it0 = (MenuItemEntity) it;
                this.viewModel.initHighest();
                return kotlin.Unit.INSTANCE;
            case 1:
                Long it1 = (Long) it;
                this.viewModel.initHighest();
                return kotlin.Unit.INSTANCE;
            case 2:
                Long it2 = (Long) it;
                this.viewModel.initHighest();
                return kotlin.Unit.INSTANCE;
            // Index 3 expects a MenuItemEntity, and indexes 4 and up expect a Long. All of them
            // rebuild through initAverage.
            case 3:
                MenuItemEntity it3 = (MenuItemEntity) it;
                this.viewModel.initAverage();
                return kotlin.Unit.INSTANCE;
            case 4:
                Long it4 = (Long) it;
                this.viewModel.initAverage();
                return kotlin.Unit.INSTANCE;
            default:
                Long it5 = (Long) it;
                this.viewModel.initAverage();
                return kotlin.Unit.INSTANCE;
        }
    }

}

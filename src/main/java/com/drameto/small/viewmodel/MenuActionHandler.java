package com.drameto.small.viewmodel;

import com.drameto.dialog.entity.MenuItemEntity;

/**
 * Menu and value callbacks for ReactionViewModel. Indexes 0 to 2 call initHighest, and every other
 * index calls initAverage.
 */
public final class MenuActionHandler implements d3.b_2 {

    public final int index;
    public final ReactionViewModel viewModel;

    public MenuActionHandler(ReactionViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object it) {
        // Cases 0 and 3 expect a MenuItemEntity and the rest a Long. The casts throw on any other
        // type even though the value is not used.
        switch (this.index) {
            case 0:
                MenuItemEntity it0 = (MenuItemEntity) it;
                this.viewModel.initHighest();
                return U2.f_2.a;
            case 1:
                Long it1 = (Long) it;
                this.viewModel.initHighest();
                return U2.f_2.a;
            case 2:
                Long it2 = (Long) it;
                this.viewModel.initHighest();
                return U2.f_2.a;
            case 3:
                MenuItemEntity it3 = (MenuItemEntity) it;
                this.viewModel.initAverage();
                return U2.f_2.a;
            case 4:
                Long it4 = (Long) it;
                this.viewModel.initAverage();
                return U2.f_2.a;
            default:
                Long it5 = (Long) it;
                this.viewModel.initAverage();
                return U2.f_2.a;
        }
    }

}

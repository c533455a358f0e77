package app.card.dao;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.drameto.small.utils.AppDatabase_Impl;

/**
 * The four fields change roles with the constructor: the card_record adapters with their database,
 * or a view binding. The type arguments say what each constructor stored.
 */
public final class AdapterHolder<D, I, U, X> implements ViewBinding {
    public final I insertAdapter;
    public U updateAdapter;
    public final X deleteAdapter;
    public D database;

    @Override
    public View getRoot() {
        // This holds only for the view-binding constructor, where database is the root layout.
        return (LinearLayoutCompat) database;
    }

    @SuppressWarnings("unchecked")
    public AdapterHolder(AppDatabase_Impl database) {
        this.database = (D) database;
        // By the UpdateDeleteAdapter indexes, updateAdapter gets the card_record update and
        // deleteAdapter gets the card_record delete.
        this.insertAdapter = (I) new InsertAdapter(database, 0);
        this.updateAdapter = (U) new UpdateDeleteAdapter(database, 1);
        this.deleteAdapter = (X) new UpdateDeleteAdapter(database, 0);
    }

    // The database, as the card list reader names it
    public D getDb() {
        return database;
    }

    public AdapterHolder(D database, I insertAdapter, U updateAdapter, X deleteAdapter) {
        this.database = database;
        this.insertAdapter = insertAdapter;
        this.updateAdapter = updateAdapter;
        this.deleteAdapter = deleteAdapter;
    }
}

/*
 * Exposes record items to the UI: a Single of all items, and two insert overloads that defer the
 * repository write into a Completable, which runs it when subscribed.
 */
package com.brimetro.musicbee.db.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.brimetro.musicbee.db.respository.RecordItemRespository;
import com.brimetro.musicbee.ui.about.Record_item;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class RecordItemViewModel extends ViewModel {

    private RecordItemRespository mRepository;

    public RecordItemViewModel(RecordItemRespository repository) {
        mRepository = repository;
    }

    public Single<List<Record_item>> getAllRecordItems() {
        return mRepository.getAllRecordItems()
                .map(recordItems -> recordItems);
    }


    /**
     * This overload skips a null item and otherwise forwards it as a one-element varargs array.
     */
    public Completable insertRecordItem(Record_item record_item) {
        return Completable.fromAction(() -> {
                    if (record_item != null) {
                        mRepository.insertRecordItem(record_item);
                    }
                }
        );
    }

    /**
     * Java picks this overload only for zero or several items or an explicit array, and it passes
     * them on without a null check.
     */
    public Completable insertRecordItem(Record_item... record_item) {
        return Completable.fromAction(() ->
                mRepository.insertRecordItem(record_item)
        );
    }


}

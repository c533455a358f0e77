package app.livedata

import androidx.lifecycle.LifecycleOwner
import app.action.ActionHandler
import app.binding.FunctionObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 单次事件 LiveData：每次 setValue 只分发一次，重新订阅（如界面重建）不会再收到旧值。
 * dismissed is true while a value waits to be delivered; the value given to the constructor is
 * never delivered.
 */
class LoadingDialogLiveData<T> : MutableLiveData<T> {
    val dismissed = AtomicBoolean(false)

    constructor(value: T) : super(value)

    constructor() : super()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // ActionHandler kind 6 is the one-shot gate: it forwards a value only while dismissed is set
        super.observe(owner, FunctionObserver(ActionHandler(6, this, observer), 2))
    }

    override fun setValue(value: T) {
        dismissed.set(true)
        super.setValue(value)
    }
}

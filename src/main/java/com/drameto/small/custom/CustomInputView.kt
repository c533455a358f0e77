/*
 * Wraps a titled input field. It inflates custom_input and reads the subtitle, a required flag
 * that shows the tag view, and an input type code where 1 means whole numbers and 2 decimals. A
 * TextChangeWatcher built with this view is attached only while the view is on a window. Callers
 * reach the text through getInputText, setInputText and the inputText property. The inner
 * EditText's own saving is switched off, so its text is carried only by the CustomSavedState
 * written here.
 */
package com.drameto.small.custom

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import listener.InputListener
import com.drameto.small.R
import com.drameto.tools.isNotEmpty
import watcher.TextChangeWatcher

class CustomInputView(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    private val inputEdit: AppCompatEditText
    private var notNull = false
    private val textWatcher = TextChangeWatcher(3, this)
    var hasText = false

    var inputListener: InputListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_input, this, true)
        val tvTitle: AppCompatTextView = findViewById<AppCompatTextView>(R.id.tv_custom_sub_title)!!
        val tagView: AppCompatTextView = findViewById<AppCompatTextView>(R.id.tv_tag)!!
        inputEdit = findViewById<AppCompatEditText>(R.id.et_custom_content)!!
        inputEdit.isSaveEnabled = false
        context.obtainStyledAttributes(attrs, R.styleable.CustomInputView).let {
            val subTitle = it.getString(R.styleable.CustomInputView_customSubText)
            notNull =
                it.getBoolean(R.styleable.CustomInputView_customNotNull, notNull)
            // Any other code, including the -1 default, keeps the input type set by the layout.
            when (it.getInt(R.styleable.CustomInputView_customInputType, -1)) {
                1 -> {
                    inputEdit.inputType = InputType.TYPE_CLASS_NUMBER
                }

                2 -> {
                    inputEdit.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }

                else -> {}
            }
            it.recycle()
            // Reflects only the text present right after inflation; this class never updates it
            // afterwards.
            hasText = isNotEmpty(inputEdit.text)
            tagView.visibility = if (notNull) {
                VISIBLE
            } else {
                GONE
            }
            tvTitle.text = subTitle
        }
    }

    fun setInputText(value: String?) {
        inputEdit.setText(value)
        if (isNotEmpty(value)) {
            // Puts the cursor after the last character; null or empty text leaves the selection
            // alone.
            inputEdit.setSelection(value?.length ?: 0)
        }
    }

    fun getInputText() = inputEdit.text.toString()

    val editText: AppCompatEditText get() = inputEdit

    /**
     * Kotlin 调用方使用的属性名，同 getInputText / setInputText
     */
    var inputText: String?
        @JvmName("inputTextValue") get() = getInputText()
        @JvmName("inputTextAssign") set(value) = setInputText(value)

    fun setInputType(value: Int) {
        inputEdit.inputType = value
    }

    fun setOnInputListener(listener: InputListener?) {
        this.inputListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added here and removed on detach, so the watcher only sees edits while the view is shown
        // and is not registered twice after re-attaching.
        inputEdit.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        inputEdit.removeTextChangedListener(textWatcher)
    }

    /**
     * The cast requires the state produced by onSaveInstanceState. The superclass part is
     * passed on here and the saved input text is applied.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState((state as CustomSavedState).superState)
        setInputText(state.getInputContent())
    }

    override fun onSaveInstanceState(): Parcelable {
        val textContent = inputEdit.text.toString()
        // The superclass state is wrapped so View can restore its own part before the text is
        // applied.
        return CustomSavedState(super.onSaveInstanceState()).apply {
            setInputContent(textContent)
        }
    }

    /**
     * The parcel holds the superclass state followed by one string. The Parcel constructor reads
     * them in that same order, so adding a field means changing both writeToParcel and the
     * constructor.
     */
    class CustomSavedState : View.BaseSavedState {
        private var mInputContent: String? = null

        companion object {
            @JvmField
            val CREATOR = CustomInputSavedStateCreator()
        }

        constructor(source: Parcel) : super(source) {
            mInputContent = source.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(mInputContent)
        }

        override fun describeContents(): Int {
            return 0
        }

        constructor(superState: Parcelable?) : super(superState)

        fun setInputContent(value: String) {
            mInputContent = value
        }

        fun getInputContent(): String? = mInputContent

    }

}

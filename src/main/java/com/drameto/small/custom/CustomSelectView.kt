/*
 * Shows a subtitle, an optional required-field tag and a selected text in an inflated layout. The
 * text is kept in selectText and mirrored into contentView, and both setSelectText overloads
 * update the field and the view together. On save, the text is carried in CustomSavedState
 * alongside the superclass state. On restore only selectText is set, and onSizeChanged later
 * copies it back into contentView.
 */
package com.drameto.small.custom

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.drameto.small.R
import com.drameto.tools.getString

class CustomSelectView(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    private var selectText:String?=null

    /**
     * Read from the customSelectNotNull attribute and false by default; true makes the tag view
     * visible, while false hides it with GONE.
     */
    private var notNull=false

    private val contentView:AppCompatTextView

    init {
        orientation = VERTICAL
        // Inflation must come before the findViewById calls; the !! turns any ID missing from
        // custom_select into an exception.
        LayoutInflater.from(context).inflate(R.layout.custom_select, this, true)
        val tagView = findViewById<View>(R.id.tv_select_tag)!!
        val subTitleView = findViewById<AppCompatTextView>(R.id.tv_select_sub_title)!!
        contentView = findViewById<AppCompatTextView>(R.id.tv_select_content)!!
        val array = context.obtainStyledAttributes(attrs, R.styleable.CustomSelectView)
        val subText = array.getString(R.styleable.CustomSelectView_customSelectSubText)
        notNull = array.getBoolean(R.styleable.CustomSelectView_customSelectNotNull, notNull)
        // The attributes are recycled only after both values have been read.
        array.recycle()
        tagView.visibility = if (notNull) VISIBLE else GONE
        subTitleView.text = subText
    }

    fun getSelectText(): String? = selectText

    fun setSelectText(text: String?) {
        selectText = text
        contentView.text = text
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is CustomSavedState){
            super.onRestoreInstanceState(state.superState)
            selectText=state.content
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val state=super.onSaveInstanceState()
        val saveState=CustomSavedState(state)
        saveState.content=selectText
        return saveState
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Pushes selectText into contentView, which is how a value restored by
        // onRestoreInstanceState becomes visible again.
        if (selectText!=null){
            contentView.text=selectText
        }else{
            contentView.text=null
        }
    }


    class CustomSavedState:BaseSavedState{
        var content:String?=null
        /**
         * Reads the superclass fields first and then content, matching the order in which
         * writeToParcel writes them.
         */
        constructor(state:Parcel):super(state){
            content=state.readString()
        }
        constructor(state:Parcelable?):super(state)
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(content)
        }
        override fun describeContents(): Int = 0
        companion object{
            @JvmField
            val CREATOR=CustomSelectSavedStateCreator()
        }
    }

    fun setSelectText(resId:Int){
        val text=getString(resId)
        selectText=text
        contentView.text=text
    }
}

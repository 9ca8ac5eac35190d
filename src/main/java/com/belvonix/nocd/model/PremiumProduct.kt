/*
 * Carries one premium offer's display text, prices, button labels and payment-result messages,
 * along with mutable promo pricing and a selected flag. It moves through Android Parcels:
 * writeToParcel emits every field in declaration order, and the private Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.belvonix.nocd.model

import android.os.Parcel
import android.os.Parcelable

// Premium Product
data class PremiumProduct(
    val id:String = "",
    val label:String = "",
    val image:String = "",
    val title:String = "",
    val subtitle:String = "",
    val description:String = "",
    val features:String = "",
    val price:String = "",
    var price_promo:String = "",
    var price_text: String = "",
    var promo_code:String = "",
    val footnote:String = "",
    val button_select:String = "",
    val button_selected_text:String = "",
    val button_route:String = "",
    val background_color:String = "",
    val tos:String = "",
    val button_payment_text:String = "",
    val indicator_color:String = "",
    val payment_success_text:String = "",
    val payment_success_free_text:String = "",
    val payment_charge_immediate:Boolean = false,
    val payment_complete_text:String = "",
    var selected: Boolean = false

) : Parcelable {

    /**
     * This read is positional and must mirror writeToParcel exactly, because reordering or adding
     * a field on one side only would shift every later value. The !! makes a null string in the
     * parcel throw instead of building a product. The two readInt calls restore
     * payment_charge_immediate and selected, and any nonzero value means true.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt() != 0,
        source.readString()!!,
        source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(label)
        writeString(image)
        writeString(title)
        writeString(subtitle)
        writeString(description)
        writeString(features)
        writeString(price)
        writeString(price_promo)
        writeString(price_text)
        writeString(promo_code)
        writeString(footnote)
        writeString(button_select)
        writeString(button_selected_text)
        writeString(button_route)
        writeString(background_color)
        writeString(tos)
        writeString(button_payment_text)
        writeString(indicator_color)
        writeString(payment_success_text)
        writeString(payment_success_free_text)
        // Booleans travel as ints, 1 for true and 0 for false, so selected=true is written as 1
        // and read back as true.
        writeInt((if(payment_charge_immediate) 1 else 0))
        writeString(payment_complete_text)
        writeInt((if(selected) 1 else 0))

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumProduct> = object : Parcelable.Creator<PremiumProduct> {
            // The private Parcel constructor can be called here because the companion object sits
            // inside the class.
            override fun createFromParcel(source: Parcel): PremiumProduct = com.belvonix.nocd.model.PremiumProduct(source)
            override fun newArray(size: Int): Array<PremiumProduct?> = arrayOfNulls(size)
        }
    }

}

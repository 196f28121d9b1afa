/*
 * Stand-in for Android-PickerView 3.x com.bigkoo.pickerview.model.IPickerViewData: an option item that
 * says what text the picker shows for it (other items show their toString()).
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}

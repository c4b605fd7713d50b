/*
 * Single-method callback that receives a chosen value of type T.
 */
package com.dornevia.mod.choosePhotoHelper.callback;

public interface ChoosePhotoCallback<T> {
    void onChoose(T extra);
}

package com.quarero.app.mobje.work.mvp.ui.view;

/**
 * Type of the unused pictureSelecting field of CarOfflinePresenter and WorkSparePresenter. Nothing
 * creates or calls it; photo selection goes through ActionSheetDialog and ImagePicker.
 */
public class PictureSelecting {
}

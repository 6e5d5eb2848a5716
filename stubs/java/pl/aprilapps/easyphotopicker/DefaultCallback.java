// Stand-in for com.github.jkwiecien:EasyImage (pl.aprilapps.easyphotopicker, not served by the registry): Callbacks with empty error/cancel handlers.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {
    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source) {
    }
}

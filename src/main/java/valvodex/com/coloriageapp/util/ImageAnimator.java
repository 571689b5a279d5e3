/*
 * Builds a two-phase animation for an ImageView. First the image grows from half to full size
 * while sliding toward a point set by the screen size. Then it shrinks to a tenth while moving to
 * a target derived from the image's on-screen location and drawable bounds. Each buildAnimation
 * call replaces animationSet and the four animation fields with new objects.
 */
package valvodex.com.coloriageapp.util;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.graphics.Rect;
import android.widget.ImageView;

public class ImageAnimator {

    AnimationSet animationSet= null;

    int startDuration = 1700;
    int scaleDuration = 1700;
    int moveDuration=1700;
    int fadeDuration=1700;
    /**
     * This is 1500 ms, used both as the first phase's duration and as the second phase's start
     * offset.
     */
    int firstPhaseDuration=500*3;
    int secondPhaseDuration=800;
    Animation startScale;
    Animation endScale;
    Animation startMove;
    Animation endMove;

    public ImageAnimator() {
    }


    public AnimationSet buildAnimation(ImageView image, int initScreenWidth, int initScreenHeight){

        animationSet= new AnimationSet(true);

        // Throws if the ImageView has no drawable.
        Rect rectangle = image.getDrawable().getBounds();
        int right = rectangle.right;
        int bottom = rectangle.bottom;

        int[] location = new int[2];
        image.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // For example, location (100, 400) with right 200 and bottom 300 gives middleX 200 and
        // middleY 250.
        float middleX = x+ (right/2);
        float middleY = y- (bottom/2);

        AnimationSet firstPhase= new AnimationSet(true);
        startScale= new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        startScale.setDuration(firstPhaseDuration);
        startMove= new TranslateAnimation(-100, initScreenWidth/4, 0, initScreenHeight/6);
        startMove.setDuration(firstPhaseDuration);
        firstPhase.addAnimation(startScale);
        firstPhase.addAnimation(startMove);

        AnimationSet secondPhase= new AnimationSet(true);
        // The delay equals the first phase's length, so the shrink begins as the growth ends; the
        // total run is 1500 + 800 = 2300 ms.
        secondPhase.setStartOffset(firstPhaseDuration);
        endScale= new ScaleAnimation(1f, 0.1f, 1f, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        endScale.setDuration(secondPhaseDuration);
        // Starts from the first move's end values so the image does not jump between phases; for
        // example, a 1080-pixel width gives 270.
        endMove= new TranslateAnimation(initScreenWidth/4,middleX,  initScreenHeight/6,middleY);
        endMove.setDuration(secondPhaseDuration);
        secondPhase.addAnimation(endScale);
        secondPhase.addAnimation(endMove);

        animationSet.addAnimation(firstPhase);
        animationSet.addAnimation(secondPhase);

        return animationSet;

    }



}

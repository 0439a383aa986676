/*
 * Small working replacement for the Leonids particle library, which the registries here do not
 * serve. oneShot emits the particles from the centre of a view, each in a random direction at a
 * random speed within the range, draws them over the activity and removes them after their time
 * to live.
 */
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles;
    private final int drawableId;
    private final long timeToLive;
    private final Random random = new Random();
    private float speedMin;
    private float speedMax;

    public ParticleSystem(Activity activity, int maxParticles, int drawableId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableId = drawableId;
        this.timeToLive = timeToLive;
    }

    /** Speeds in pixels per millisecond. */
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        float centreX = location[0] + emitter.getWidth() / 2f;
        float centreY = location[1] + emitter.getHeight() / 2f;
        int count = Math.min(numParticles, maxParticles);
        float[] velocity = new float[2 * count];
        for (int i = 0; i < count; i++) {
            double angle = random.nextDouble() * 2 * Math.PI;
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            velocity[2 * i] = (float) Math.cos(angle) * speed;
            velocity[2 * i + 1] = (float) Math.sin(angle) * speed;
        }
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final ParticleView view = new ParticleView(activity, activity.getResources().getDrawable(drawableId),
                centreX, centreY, velocity);
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive).setDuration(timeToLive);
        animator.addUpdateListener(animation -> {
            view.time = (float) animation.getAnimatedValue();
            view.invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(view);
            }
        });
        animator.start();
    }

    /** Draws every particle where its velocity has carried it after the elapsed time. */
    static class ParticleView extends View {

        private final Drawable drawable;
        private final float centreX;
        private final float centreY;
        private final float[] velocity;
        float time;

        ParticleView(Context context, Drawable drawable, float centreX, float centreY, float[] velocity) {
            super(context);
            this.drawable = drawable;
            this.centreX = centreX;
            this.centreY = centreY;
            this.velocity = velocity;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int halfWidth = drawable.getIntrinsicWidth() / 2;
            int halfHeight = drawable.getIntrinsicHeight() / 2;
            for (int i = 0; i < velocity.length; i += 2) {
                int x = (int) (centreX + velocity[i] * time);
                int y = (int) (centreY + velocity[i + 1] * time);
                drawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
                drawable.draw(canvas);
            }
        }
    }
}

// Stand-in for Glide's GlideException (a failed load); also called f3.r_2, engine.LoadException and imageerrors.ImageLoadException.
package com.bumptech.glide.load.engine;

public final class GlideException extends Exception {

    public GlideException(String message) {
        super(message);
    }
}

// Stand-in for Glide's TransitionOptions (how a loaded image fades in); nothing is drawn here.
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
}

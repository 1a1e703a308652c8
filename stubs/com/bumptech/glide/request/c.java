// Stand-in for Glide's Request type.
package com.bumptech.glide.request;

public interface c {
}

// Stand-in for Glide's lifecycle listener.
package com.bumptech.glide.manager;

public interface h_2 {
}

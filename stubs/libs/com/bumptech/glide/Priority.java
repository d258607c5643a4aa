// Small stand-in for Glide 4's Priority (com.github.bumptech.glide:glide), which is not served on
// Maven Central. The stand-in loads every request the same way; the value is only carried.
package com.bumptech.glide;

public enum Priority {
    HIGH
}

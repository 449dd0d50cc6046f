// Stand-in under the app's obfuscated name: Universal Image Loader's QueueProcessingType.
package com.d.a.b.a;

public enum h {
    FIFO, LIFO
}

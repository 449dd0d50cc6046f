// Stand-in under the app's obfuscated name: hands on to Picasso (with, load, placeholder, resize, into).
package com.e.a;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ah {
    private final Picasso picasso;

    private ah(Picasso picasso) {
        this.picasso = picasso;
    }

    // with
    public static ah a(Context context) {
        return new ah(Picasso.with(context));
    }

    // load
    public Request a(String path) {
        return new Request(picasso.load(path));
    }

    // load
    public Request a(Uri uri) {
        return new Request(picasso.load(uri));
    }

    // Picasso's RequestCreator
    public static final class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        // placeholder
        public Request b(int resId) {
            creator.placeholder(resId);
            return this;
        }

        // resize
        public Request a(int width, int height) {
            creator.resize(width, height);
            return this;
        }

        // into
        public void a(ImageView view) {
            creator.into(view);
        }
    }
}

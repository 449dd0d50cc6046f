/*
 * Writes an Android Bitmap to a file path as a JPEG at quality 100, creating the file first, and
 * returns whether it worked; each failure is printed and turns the result false instead of being
 * thrown.
 */
package com.a;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver{
	public static boolean saveBitmap(String path, Bitmap bitmap){
        File f = new File(path);
        boolean isSucceed = true;
        try {
                // The returned flag is ignored, so an existing file is reused and overwritten by
                // the stream below; only an IOException, such as a missing parent directory, stops
                // the save.
                f.createNewFile();
        } catch (IOException e) {
        	isSucceed = false;
        	e.printStackTrace();
        }
        if(isSucceed){
                FileOutputStream fOut = null;
                try {
                        fOut = new FileOutputStream(f);
                } catch (FileNotFoundException e) {
                		isSucceed = false;
                        e.printStackTrace();
                        return isSucceed;
                }
                try {
                        // The result is whatever compress reports, so a false from it is returned
                        // even though flush and close still run.
                        isSucceed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                } catch (FileNotFoundException e) {
                	isSucceed = false;
                        e.printStackTrace();
                } catch (IOException e) {
                	isSucceed = false;
                        e.printStackTrace();
                }finally{
                        if(fOut != null)
                                try {
                                        fOut.close();
                                } catch (IOException e) {
                                	e.printStackTrace();
                                }
                }
        }
        return isSucceed;
	}
}

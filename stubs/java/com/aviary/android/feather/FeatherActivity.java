// Stand-in for the Aviary photo editor's FeatherActivity (the SDK is discontinued): edits nothing and hands the
// picture back unchanged, copied to the "output" Uri when one is given (else the input Uri itself) as the result data.
package com.aviary.android.feather;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FeatherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getData();
        Uri output = getIntent().getParcelableExtra("output");
        if (input == null) {
            setResult(RESULT_CANCELED);
        } else if (output == null) {
            setResult(RESULT_OK, new Intent().setData(input));
        } else {
            try (InputStream in = getContentResolver().openInputStream(input);
                 OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                         : getContentResolver().openOutputStream(output)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                setResult(RESULT_OK, new Intent().setData(output));
            } catch (IOException e) {
                Log.e("FeatherActivity", "could not save " + output, e);
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}

/*
 * Downloads the file at a URL into memory on an AsyncTask background thread and reports progress,
 * success and failure to a FileDownloadCallbackInterface. start stores the listener before
 * executing, so callers use start rather than execute, and like any AsyncTask an instance runs
 * only once. doInBackground publishes an integer percentage after each chunk. onProgressUpdate
 * forwards that value as a fraction and, at 100, hands the bytes to onSuccess.
 */
package com.callenex.mytoollib.models.network.requests;

import logging.Logger;

import android.os.AsyncTask;

import com.callenex.mytoollib.models.network.callbacks.FileDownloadCallbackInterface;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Downloads a file into memory and reports the progress to a listener.
 */
public class FileDownloadRequest extends AsyncTask<String, Integer, String>
{
    String downloadUrl;

    byte[] data;
    FileDownloadCallbackInterface listener;


    public FileDownloadRequest(String url)
    {
        this.downloadUrl = url;
    }

    /**
     * called when the file was downloaded and the listener has to be informed
     */
    private void downloadComplete()
    {
        listener.onSuccess(this.data);
    }

    public String getDownloadUrl()
    {
        return downloadUrl;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    public void start(FileDownloadCallbackInterface downloadListener)
    {
        this.listener = downloadListener;
        this.execute(downloadUrl);
    }


    /**
     * When the task is executed it will load the file in the background
     */
    @Override
    protected String doInBackground(String... urls)
    {
        InputStream input = null;
        HttpsURLConnection connection = null;

        final int BUFFER_SIZE = 2048;
        try
        {
            URL url = new URL(urls[0]);
            connection = (HttpsURLConnection) url.openConnection();

            connection.connect();

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int length = connection.getContentLength();
            // A known length is needed to bound the reads and compute percentages, so an
            // unreported length (-1) goes to the failure path.
            if (length < 0)
            {
                throw new IOException("Content length not reported");
            }
            input = new BufferedInputStream(url.openStream());

            ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, BUFFER_SIZE));
            byte[] chunk = new byte[BUFFER_SIZE];

            // A long, so totalRead * 100 cannot overflow int on large files.
            long totalRead = 0;
            int count;

            // With a reported length of 0 the loop is skipped, no progress is published, and
            // neither onSuccess nor onFailure is called.
            int leftToRead = Math.min(length, BUFFER_SIZE);
            // Each read asks for at most leftToRead bytes, so reading stops at the reported
            // length. For 5000 bytes, full reads of 2048, 2048 and 904 bytes publish 40, 81 and
            // 100.
            while (leftToRead > 0 && (count = input.read(chunk, 0, leftToRead)) != -1)
            {
                buffer.write(chunk, 0, count);
                totalRead += count;
                leftToRead = (int) Math.min(length - totalRead, BUFFER_SIZE);

                // Filled before this iteration's publishProgress, so the bytes exist when the 100
                // update triggers onSuccess.
                if (totalRead >= length)
                {
                    data = buffer.toByteArray();
                }

                // publishing the progress....
                publishProgress((int) (totalRead * 100 / length));
            }

            if (totalRead < length)
            {
                throw new IOException("Stream ended before the reported length");
            }

            input.close();
            connection.disconnect();
            return null;
        }
        catch (Exception e)
        {
            Logger.error(e, "FileDownloadRequest error");
            if (input != null)
            {
                try
                {
                    input.close();
                }
                catch (IOException ignored)
                {
                }
            }
            if (connection != null)
            {
                connection.disconnect();
            }
            // Runs on the background thread, while onSuccess is reached through onProgressUpdate.
            listener.onFailure();
        }

        return null;
    }


    @Override
    protected void onProgressUpdate(Integer... values)
    {
        super.onProgressUpdate(values);
        this.listener.onPartialProgress((float) values[0]/100);

        // Integer division floors the percentage, so 4999 of 5000 bytes still shows 99 and
        // onSuccess waits for the last byte.
        if(values[0] >= 100)
        {
            downloadComplete();
        }
    }
}

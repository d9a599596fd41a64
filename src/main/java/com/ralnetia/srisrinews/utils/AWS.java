/*
 * Turns an object path into a pre-signed S3 GET URL, using the bucket name and key pair held in
 * preferences. A new client is built on every call, and any failure while reading settings or
 * signing makes the method return the path unchanged.
 */
package com.ralnetia.srisrinews.utils;

import android.net.Uri;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.ResponseHeaderOverrides;

import java.net.URL;

/**
 * AWS bucket utils.
 */

public class AWS {

    /**
     * AWS Bucket operations.
     *
     * @return pre-signed S3 URL, or the given path if signing fails
     */
    public static String getImageUrl(String Image_path) {

        try {

            String bucketName = UtilsKt.getPrefs().getAWSBucketName();
            String accessKey = UtilsKt.getPrefs().getAWSAccessKey();
            String secretKey = UtilsKt.getPrefs().getAWSSecretKey();

            ClientConfiguration clientConfiguration = new ClientConfiguration();
            // HTTPS only, no retries, and a socket timeout of 120000 ms, which is two minutes per
            // read.
            clientConfiguration.setProtocol(Protocol.HTTPS);
            clientConfiguration.setMaxErrorRetry(0);
            clientConfiguration.setSocketTimeout(120000);

            BasicAWSCredentials credentials = new BasicAWSCredentials(accessKey,
                    secretKey);

            AmazonS3Client s3Client = new AmazonS3Client(credentials,
                    clientConfiguration);
            s3Client.setRegion(Region
                    .getRegion(Regions.US_WEST_2));

            URL s;

            // The signed URL asks S3 to answer with Content-Type image/png, whatever type the
            // object was stored with.
            ResponseHeaderOverrides override = new ResponseHeaderOverrides();
            override.setContentType("image/png");

            // Request a pre-signed URL.

            String key = Image_path;
            // The key is used without a leading slash: "/img/a.png" becomes "img/a.png". Only the
            // first slash is removed, so "//a" becomes "/a".
            if (key.startsWith("/", 0))
                key = key.replaceFirst("/", "");

            GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, key);

            request.setResponseHeaders(override);

            // Get the pre-signed URL.
            s = s3Client.generatePresignedUrl(request);

            // Round-trips through URI and Uri to produce the string form.
            return String.valueOf(Uri.parse(s.toURI().toString()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return Image_path;
    }

}

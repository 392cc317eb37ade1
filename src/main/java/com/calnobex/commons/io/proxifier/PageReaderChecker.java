package com.calnobex.commons.io.proxifier;

import com.calnobex.commons.io.ProxyAuthenticationFailedException;
import com.calnobex.commons.io.pagereader.api.PageReader;
import com.calnobex.commons.io.pagereader.api.exception.HttpResponseIOExeption;
import com.calnobex.commons.io.pagereader.api.proxy.ProtocolProxyType;
import com.calnobex.commons.io.pagereader.api.proxy.ProxySettings;
import com.calnobex.commons.util.UnicodeURL;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class PageReaderChecker {

    public static long checkPageReader(PageReader pageReader) throws IOException, InterruptedException {
        long start;

        ProxySettings proxySettings = pageReader.getPageReaderSettings().getProxySettings();

        assert proxySettings != null;

        start = System.currentTimeMillis();

        try {
            pageReader.getContent(pickUrl(proxySettings.getProtocolType()));
        } catch (HttpResponseIOExeption e) {
            if (e.getResponseCode() == HttpURLConnection.HTTP_PROXY_AUTH) {
                throw new ProxyAuthenticationFailedException();
            } else {
                throw e;
            }
        }

        return getResponseTime(pageReader, start);
    }

    private static int getResponseTime(PageReader pageReader, long start) {
        long responseTime = System.currentTimeMillis() - start;

        if(responseTime > pageReader.getPageReaderSettings().getReadTimeOut()) {
            return Integer.MAX_VALUE - 1;
        }

        return (int) responseTime;
    }

    private static final List<UnicodeURL> HTTPS_URLS;
    private static final List<UnicodeURL> HTTP_URLS;

    static {
        String[] urls = decodeUrls();
        try {
            HTTPS_URLS = Arrays.asList(new UnicodeURL(urls[2]), new UnicodeURL(urls[4]), new UnicodeURL(urls[5]));
            HTTP_URLS = Arrays.asList(new UnicodeURL(urls[1]), new UnicodeURL(urls[0]), new UnicodeURL(urls[3]));
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    // The check URLs are stored as two length-prefixed, XOR-encoded segments.
    private static String[] decodeUrls() {
        String[] result = new String[6];
        int count = decodeSegment("", '\u000f', result, 0);
        decodeSegment("", '\u0016', result, count);
        return result;
    }

    private static int decodeSegment(String data, int firstLength, String[] result, int count) {
        int length = firstLength;
        int index = 0;
        while (true) {
            result[count++] = decodeString(data.substring(index, index + length));
            index += length;
            if (index >= data.length()) {
                return count;
            }
            length = data.charAt(index);
            index++;
        }
    }

    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ xorKey(i));
        }
        return new String(chars).intern();
    }

    private static int xorKey(int position) {
        switch (position % 7) {
            case 0:
                return 50;
            case 1:
                return 80;
            case 2:
                return 38;
            case 3:
                return 106;
            case 4:
                return 30;
            case 5:
                return 117;
            default:
                return 10;
        }
    }

    private static UnicodeURL pickUrl(ProtocolProxyType proxyType) {
        Random random = new Random();

        switch (proxyType) {
            case HTTPS:
                return HTTPS_URLS.get(random.nextInt(HTTPS_URLS.size()));
            default:
                return HTTP_URLS.get(random.nextInt(HTTP_URLS.size()));
        }
    }

}

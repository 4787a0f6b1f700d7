package com.dalritro.pipi.wallpaper.gravity.core3.pixel4d.common;

import androidx.annotation.Keep;

import unnamed.StringDecoder;

@Keep
public final class ShadersNew {
    public static ShadersNew INSTANCE = new ShadersNew();
    private static String SimpleVertexShader = StringDecoder.decode("WF9ZVFdLWhddU0EZEUV/bml6VkRAXFUKOlNMTUVeUkdBSBFGV1sNF1ZgXUZERVldVgI9VkRGR0RTRUZdGUFSUwAVTGVVSkxMRVJzXVpfVQs4TlhFTllcUg1HVVEKGUFjVUpBWENVcVdWRVMLOENCWFQSVVheWRgbFVY7EBJfVWhnX0FcWVhfXBgEF0J9ZGVgUERAUUEXHRBTZUJCWUZRVlkMOhIVW2VVSkxMRVJzXVpfVRAPGFhjUkhGQF9Uc11XS1MMOk8/");
    private static String SimpleFragmentShader = StringDecoder.decode("XUNVUVFKXlheEl1EVlhCGF9bWFFGDidHUUBBUFlQEERQTgMQRGxcT0NFQFBuXl9AXAI9Ql5bU0JDXRJLWFpHXFdHH3UQQWxcT0NFQFAWO0ZdUV0XWlFbWwUYEEkyGRdQXG1zX1BXcVdVWEUQDxVZVEhGTUtSBXQaRnlUSEZNS1IbEERhSElER0pcdFhfQFEECjpbXhFQW290R0xWc11UVkUZURIIEBEAHAgQTFNZQVZMQ1QJRTNKPQ==");
    private static String mVertexShaderVid = StringDecoder.decode("WF9ZVFdLWhddU0EZEUV/bml6VkRAXFUKOlNMTUVeUkdBSBFGV1sNF1ZgXUZERVldVgI9VkRGR0RTRUZdGUFSUwAVTGVVSkxMRVJzXVpfVQs4TlhFTllcUg1HVVEKGUFjVUpBWENVcVdWRVMLOENCWFQSVVheWRgbFVY7EBJfVWhnX0FcWVhfXBgEF0J9ZGVgUERAUUEXHRBTZUJCWUZRVlkMOhIVW2VVSkxMRVJzXVpfVRAPGFhjUkhGQF9Uc11XS1MMOk8/");
    private static String mFragmentShaderVid = StringDecoder.decode("DlRIRl1XRF5fXBVqfW99fWpocnd+akRcUVVdZlJPRFdHQ1BcEgIZRVJBR1xfVDpCSlxUXkNbWkMRWFtfUUcXVl5aTEULOE5YRU5ZXFINR1VRChlBY1VKQVhDVXFXVkVTCzhAQ1hWXUpUF0RRX0VBVEJ3QE1SRV5TWWJ0YxJLbVJPREdHSAo6RFdQUxddU1xDGRkSQzMXF1deamtDUVV7VltYQhIIDUVVSkxMRVICdh1eZVVKTExFUhwSQ3lUSEZNS1J0X11HSRgLOEUz");
    private static String VertexShader4D = StringDecoder.decode("WF9ZVFdLWhddU0EZEUV/bml6VkRAXFUKOlNMTUVeUkdBSBFGV1sNF1ZgXUZERVldVgI9VkRGR0RTRUZdGUFSUwAVTGVVSkxMRVJzXVpfVQs4TlhFTllcUg1HVVEKGUFjVUpBWENVcVdWRVMLOENMQ0lbVl4XQVVRBw1cd0tKVgw9Rl1cSRFdU1FXHx4QST8NEVdeZ2lYRFlGXEJfEA8YTHphYH9UWUNZShgTF1ZgXUZERVldVgI9FxBEYUhJREdKXHRYX0BRDQwQU2xcT0NFQFBuXl9AXAI9Sjo=");
    private static String FragmentShader4D = StringDecoder.decode("XUNVUVFKXlheEl1EVlhCGF9bWFFGDidHUUBBUFlQEERQTgMQRGxcT0NFQFBuXl9AXAI9Ql5bU0JDXRJLWFpHXFdHH3UQQWxcT0NFQFAWO0VcUV9YRV0SRkxcQF5dSwVzEFRhSElER0pcDD1FXFxLXkJfGE9SVAISWGpIQl0DM0FYWVYVQFBZXBAQF0w6EhVbVFMGGFRWR3NdWUJDEA8YTVJPREdHSAN0Gl5tUk9ER0dIHRBEbFxPQ0VAUG5eX0BcEAw9EBJDSFICElxQREdcU1ZIXFVcTBkKF0ZXVh8ZXXVBS1gXGhIdBVxRQntWW1hCHFINHBACFgweFxoSBwMBGRsYAj0XEFVZcndCU196WFtfQBUQEURXQE1CRVUAcQVCZFdATUJFVR4VW2VVSkxMRVJzXVpfVRtWUUpHW1FRUEBUXkYRAj1eVhpSQW52QFledFhcXUcDUBAPBRkHGQAbTklYQ1FZS1MMTThIJw==");

    public final String getFragmentShader4D() {
        return FragmentShader4D;
    }

    public final String getMFragmentShaderVid() {
        return mFragmentShaderVid;
    }

    public final String getMVertexShaderVid() {
        return mVertexShaderVid;
    }

    public final String getSimpleFragmentShader() {
        return SimpleFragmentShader;
    }

    public final String getSimpleVertexShader() {
        return SimpleVertexShader;
    }

    public final String getVertexShader4D() {
        return VertexShader4D;
    }
}

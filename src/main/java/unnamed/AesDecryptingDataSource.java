package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** A {@link DataSource} that decrypts the data read from an upstream source. */
public class AesDecryptingDataSource implements DataSource {

    private final DataSource upstream;
    private final byte[] key;
    private final byte[] iv;

    @Nullable private CipherInputStream cipherStream;

    public AesDecryptingDataSource(
            DataSource upstream, byte[] key, byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public void close() throws IOException {
        if (cipherStream != null) {
            cipherStream = null;
            upstream.close();
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        Checks.checkNotNull(this.cipherStream);
        int bytesRead = cipherStream.read(buffer, offset, readLength);
        if (bytesRead < 0) {
            return -1;
        }
        return bytesRead;
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        Cipher cipher;
        try {
            cipher = createCipher();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }
        SecretKeySpec cipherKey = new SecretKeySpec(this.key, "AES");
        IvParameterSpec cipherIV = new IvParameterSpec(this.iv);
        try {
            cipher.init(Cipher.DECRYPT_MODE, cipherKey, cipherIV);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
        DataSourceOpener dataSourceWrapper = new DataSourceOpener(upstream, dataSpec);
        cipherStream = new CipherInputStream(dataSourceWrapper, cipher);
        dataSourceWrapper.open();
        return C.LENGTH_UNSET;
    }



    @Override
    public final void addTransferListener(TransferListener transferListener) {
        Checks.checkNotNull(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Nullable
    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }



    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }



    // Methods that may be overridden.

    /**
     * Returns the AES/CBC/PKCS7Padding {@link Cipher} used to decrypt the upstream data.
     *
     * @see Cipher#getInstance(String)
     */
    public Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance("AES/CBC/PKCS7Padding");
    }
}

/*
 * A single callback that receives ExoPlayer Metadata objects, so it can be written as a lambda.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataListener {

  void onMetadata(Metadata metadata);

}

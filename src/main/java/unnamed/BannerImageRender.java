package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BannerImageRender extends BaseBannerRender {
   public static final String LOG_TAG = StringDecoder.encodedString01("");
   public static final int DEFAULT_STYLE = 1;
   @ImageStyle
   private int imageStyle = 1;
   public ViewGroup container;
   @VideoMode
   private int videoMode = 0;
   private String pendingUrl;
   private boolean circleCrop;
   private boolean useCustomCorner;
   private int cornerTopLeft;
   private int cornerBottomLeft;
   private int cornerTopRight;
   private int cornerBottomRight;
   private int cornerRadius;
   private int loadCount;
   private boolean layoutListenerAdded = false;
   private final AtomicInteger layoutCounter = new AtomicInteger(0);

   public BannerImageRender(ViewGroup group) {
      this(group, false);
   }

   public static int getImageStyle(BannerImageRender render) {
      long start = System.currentTimeMillis();
      int style = render.imageStyle;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1737450220337L) {
         System.out.println(elapsed + "ms)");
      }

      return style;
   }

   public static void startLoadImage(BannerImageRender render, ImageLoadListener listener) {
      long start = System.currentTimeMillis();
      render.loadImage(listener);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1737450220337L) {
         System.out.println(elapsed + "ms)");
      }

   }

   public static AtomicInteger getLayoutCounter(BannerImageRender render) {
      long start = System.currentTimeMillis();
      AtomicInteger counter = render.layoutCounter;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1737450220337L) {
         System.out.println(elapsed + "ms)");
      }

      return counter;
   }

   public void setImageStyle(@ImageStyle int style) {
      long start = System.currentTimeMillis();
      this.imageStyle = style;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1737450220336L) {
         System.out.println(elapsed + "ms)");
      }

   }

   public void fitViewToRatio(final View view) {
      long start = System.currentTimeMillis();
      view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            long layoutStart = System.currentTimeMillis();
            View target = view;
            if (target instanceof MediaViewLayout) {
               target = ((MediaViewLayout) target).getMediaViewLayout();
            }

            int width = target.getWidth();
            int height = target.getHeight();
            if (width != 0 && height != 0) {
               double ratio = (double) width / height;
               double targetRatio;
               boolean portrait;
               if (height < width) {
                  targetRatio = ratio;
                  portrait = false;
               } else {
                  // Portrait content is laid out at 16:9
                  targetRatio = 1.7777777910232544D;
                  portrait = true;
               }

               int containerWidth = BannerImageRender.this.container.getWidth();
               int containerHeight = BannerImageRender.this.container.getHeight();
               int newHeight = (int) ((float) containerWidth / targetRatio);
               int newWidth = (int) ((float) newHeight * ratio);
               Logger2.debug(StringDecoder.encodedString01(""),
                       StringDecoder.encodedString01("") + width
                       + StringDecoder.encodedString01("") + height);
               Logger2.debug(StringDecoder.encodedString01(""),
                       StringDecoder.encodedString01("") + containerWidth
                       + StringDecoder.encodedString01("") + containerHeight);
               if (newHeight != containerHeight || newWidth != containerWidth) {
                  Logger2.debug(StringDecoder.encodedString01(""),
                          StringDecoder.encodedString01("") + containerHeight
                          + StringDecoder.encodedString01("") + newHeight);
                  target.getLayoutParams().height = newHeight;
                  if (newWidth != 0) {
                     target.getLayoutParams().width = newWidth;
                  }

                  if (portrait) {
                     view.setBackgroundColor(Color.parseColor(StringDecoder.encodedString01("")));
                  }

                  BannerImageRender.this.container.requestLayout();
                  view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
               }

               long elapsed = System.currentTimeMillis() - layoutStart;
               if (elapsed > 1737450220336L) {
                  System.out.println(elapsed + "ms)");
               }

               return;
            }

            long elapsed = System.currentTimeMillis() - layoutStart;
            if (elapsed > 1737450220336L) {
               System.out.println(elapsed + "ms)");
            }

         }
      });
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1737450220337L) {
         System.out.println(elapsed + "ms)");
      }

   }

   public void adjustContainerHeight(final View view) {
      long start = System.currentTimeMillis();
      view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            long layoutStart = System.currentTimeMillis();
            int width = view.getWidth();
            int height = view.getHeight();
            if (width == 0 || height == 0) {
               return;
            }
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            double ratio = (double) width / height;
            boolean defaultStyle;
            if (BannerImageRender.getImageStyle(BannerImageRender.this) == 1) {
               defaultStyle = true;
            } else {
               defaultStyle = false;
            }

            if (height < width) {
               if (!defaultStyle) {
                  ratio = 0.5625D;
               }
            } else if (defaultStyle) {
               ratio = 1.7777777910232544D;
            }

            int containerWidth = BannerImageRender.this.container.getWidth();
            int containerHeight = BannerImageRender.this.container.getHeight();
            int newHeight = (int) ((float) containerWidth / ratio);
            Logger2.debug(StringDecoder.encodedString01(""),
                    StringDecoder.encodedString01("") + width
                    + StringDecoder.encodedString01("") + height);
            Logger2.debug(StringDecoder.encodedString01(""),
                    StringDecoder.encodedString01("") + containerWidth
                    + StringDecoder.encodedString01("") + containerHeight);
            if (newHeight != containerHeight) {
               Logger2.debug(StringDecoder.encodedString01(""),
                       StringDecoder.encodedString01("") + containerHeight
                       + StringDecoder.encodedString01("") + newHeight);
               BannerImageRender.this.container.getLayoutParams().height = newHeight;
               BannerImageRender.this.container.requestLayout();
            }

            long elapsed = System.currentTimeMillis() - layoutStart;
            if (elapsed > 1737450220336L) {
               System.out.println(elapsed + "ms)");
            }

         }
      });
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1737450220337L) {
         System.out.println(elapsed + "ms)");
      }

   }

   public void setVideoMode(@VideoMode int mode) {
      long start = System.currentTimeMillis();
      this.videoMode = mode;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1737450220337L) {
         System.out.println(elapsed + "ms)");
      }

   }

   public BannerImageRender(ViewGroup group, boolean circle) {
      this(group, circle, -1);
   }

   public BannerImageRender(ViewGroup group, int radius) {
      this(group, false, radius);
   }

   public BannerImageRender(ViewGroup group, boolean circle, int radius) {
      this.container = group;
      this.circleCrop = circle;
      this.cornerRadius = radius;
      this.loadCount = 0;
   }

   public BannerImageRender(ViewGroup group, int topLeft, int topRight, int bottomRight, int bottomLeft) {
      this.container = group;
      this.circleCrop = false;
      this.useCustomCorner = true;
      this.cornerRadius = -1;
      this.cornerTopLeft = topLeft;
      this.cornerBottomLeft = bottomLeft;
      this.cornerTopRight = topRight;
      this.cornerBottomRight = bottomRight;
      this.loadCount = 0;
   }

   public ImageView createImageView() {
      long start = System.currentTimeMillis();
      ImageView imageView;
      RoundImageView roundView;
      if (this.circleCrop) {
         roundView = new RoundImageView(this.container.getContext());
         imageView = roundView;
         roundView.setAutoCircle(true);
      } else if (this.cornerRadius > 0) {
         roundView = new RoundImageView(this.container.getContext());
         imageView = roundView;
         roundView.setCusCorner(this.cornerRadius);
      } else if (this.useCustomCorner) {
         roundView = new RoundImageView(this.container.getContext());
         imageView = roundView;
         roundView.setCusCorner(this.cornerTopLeft, this.cornerBottomLeft, this.cornerTopRight, this.cornerBottomRight);
      } else {
         imageView = new ImageView(this.container.getContext());
      }

      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1737450220337L) {
         System.out.println(elapsed + "ms)");
      }

      return imageView;
   }

   // Retries the image load, giving up after the first retry
   private void loadImage(ImageLoadListener listener) {
      long start = System.currentTimeMillis();
      ++this.loadCount;
      String tag = LOG_TAG;
      Logger2.debug(tag, StringDecoder.encodedString01("") + this.loadCount);
      if (this.loadCount > 1) {
         Logger2.warn(tag, StringDecoder.encodedString01(""));
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1737450220337L) {
            System.out.println(elapsed + "ms)");
         }

      } else {
         Logger2.debug(tag, StringDecoder.encodedString01(""));
         this.displayImage(listener);
         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1737450220337L) {
            System.out.println(elapsed + "ms)");
         }

      }
   }

   private void displayImage(ImageLoadCallback callback) {
      long start = System.currentTimeMillis();
      if (!TextUtils.isEmpty(this.pendingUrl)) {
         ImageLoaderHolder.getInstance().displayImage(this.pendingUrl, LoadOptions.createDefault(), callback);
      }

      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1737450220337L) {
         System.out.println(elapsed + "ms)");
      }

   }

   @Override
   public void bindItem(AdWrapper<?> item) {
      long start = System.currentTimeMillis();
      if (this.container != null && item != null) {
         View adView = item.getAdView();
         if (adView == null) {
            List<String> urls = item.getImageUrls();
            if (urls == null || urls.size() == 0) {
               long elapsed = System.currentTimeMillis() - start;
               if (elapsed > 1737450220337L) {
                  System.out.println(elapsed + "ms)");
               }

               return;
            }

            final ImageView imageView = this.createImageView();
            this.pendingUrl = urls.get(0);
            Logger2.debug(LOG_TAG, StringDecoder.encodedString01("") + this.pendingUrl);
            this.displayImage(new ImageLoadListener() {
               private void postBitmap(Bitmap bitmap, ImageView target) {
                  long postStart = System.currentTimeMillis();
                  BannerImageRender.this.applyBitmap(bitmap, target);
                  long elapsed = System.currentTimeMillis() - postStart;
                  if (elapsed > 1737450220335L) {
                     System.out.println(elapsed + "ms)");
                  }

               }

               @Override
               public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                  long completeStart = System.currentTimeMillis();
                  Logger2.debug(StringDecoder.encodedString01(""), StringDecoder.encodedString01(""));
                  BannerImageRender.this.container.post(() -> postBitmap(bitmap, imageView));
                  long elapsed = System.currentTimeMillis() - completeStart;
                  if (elapsed > 1737450220335L) {
                     System.out.println(elapsed + "ms)");
                  }

               }

               @Override
               public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                  long failStart = System.currentTimeMillis();
                  BannerImageRender.startLoadImage(BannerImageRender.this, this);
                  long elapsed = System.currentTimeMillis() - failStart;
                  if (elapsed > 1737450220335L) {
                     System.out.println(elapsed + "ms)");
                  }

               }
            });
            this.container.addView(imageView, -1, -1);
         } else {
            ViewVisibilityUtil.removeFromParent(adView);
            this.container.addView(adView, -1, -1);
            int mode = this.videoMode;
            if (mode == 0) {
               this.adjustContainerHeight(adView);
            } else if (mode == 1) {
               this.fitViewToRatio(adView);
            }
         }

         long elapsed = System.currentTimeMillis() - start;
         if (elapsed > 1737450220337L) {
            System.out.println(elapsed + "ms)");
         }

         return;
      }

      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1737450220337L) {
         System.out.println(elapsed + "ms)");
      }

   }

   public void applyBitmap(final Bitmap bitmap, final ImageView imageView) {
      long start = System.currentTimeMillis();
      String tag = LOG_TAG;
      Logger2.debug(tag, StringDecoder.encodedString01(""));
      int bitmapWidth = bitmap.getWidth();
      int bitmapHeight = bitmap.getHeight();
      int containerWidth = this.container.getWidth();
      if (containerWidth != 0) {
         int defaultHeight = (int) (containerWidth / 1.7777778F);
         double ratio = (double) bitmapWidth / bitmapHeight;
         int newHeight;
         if (this.imageStyle == 1 && ratio <= 0.8D) {
            Logger2.debug(tag, StringDecoder.encodedString01("") + defaultHeight);
            newHeight = defaultHeight;
         } else {
            newHeight = (int) (containerWidth / ratio);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Logger2.debug(tag, StringDecoder.encodedString01("") + newHeight);
         }

         Logger2.debug(tag, StringDecoder.encodedString01("") + bitmapWidth
                 + StringDecoder.encodedString01("") + bitmapHeight
                 + StringDecoder.encodedString01("") + containerWidth
                 + StringDecoder.encodedString01("") + newHeight);
         this.container.getLayoutParams().height = newHeight;
         if (defaultHeight != newHeight) {
            Logger2.debug(tag, StringDecoder.encodedString01("") + defaultHeight
                    + StringDecoder.encodedString01("") + newHeight);
            this.container.requestLayout();
         }
      } else if (!this.layoutListenerAdded) {
         // Container not measured yet: retry once after the first layout pass
         Logger2.debug(tag, StringDecoder.encodedString01(""));
         this.layoutListenerAdded = true;
         imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
               long changeStart = System.currentTimeMillis();
               Logger2.debug(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + left
                       + StringDecoder.encodedString01("") + top
                       + StringDecoder.encodedString01("") + right
                       + StringDecoder.encodedString01("") + bottom);
               imageView.removeOnLayoutChangeListener(this);
               if (BannerImageRender.getLayoutCounter(BannerImageRender.this).getAndIncrement() == 0) {
                  BannerImageRender.this.applyBitmap(bitmap, imageView);
               }

               long elapsed = System.currentTimeMillis() - changeStart;
               if (elapsed > 1737450220336L) {
                  System.out.println(elapsed + "ms)");
               }

            }
         });
      }

      imageView.setImageBitmap(bitmap);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1737450220337L) {
         System.out.println(elapsed + "ms)");
      }

   }
}

package unnamed;

public class AdResult3 {
   private long createdAt;
   private SessionState owner;
   private int count;
   private boolean name;
   private int limit;
   private int offset;
   private boolean visible;
   private volatile boolean enabled;
   private long expiresAt;
   private String label;
 
   @Override
   public boolean equals(Object o) {
      long start = System.currentTimeMillis();
      if(o == this) {
         long elapsed = System.currentTimeMillis() - start;
         if(elapsed > 1737450220190L) {
        	 System.out.println(elapsed + "");
         }

         return true;
      } else if(!(o instanceof AdResult3)) {
         long elapsed = System.currentTimeMillis() - start;
         if(elapsed > 1737450220190L) {
        	 System.out.println(elapsed + "");
         }

         return false;
      } else {
         AdResult3 other = (AdResult3)o;
         if(!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1737450220190L) {
            	System.out.println(elapsed + "");
            }

            return false;
         } else if(this.getCreatedAt() != other.getCreatedAt()) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1737450220190L) {
            	System.out.println(elapsed + "");
            }

            return false;
         } else if(this.getExpiresAt() != other.getExpiresAt()) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1737450220190L) {
            	System.out.println(elapsed + "");
            }

            return false;
         } else if(this.getOffset() != other.getOffset()) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1737450220190L) {
            	System.out.println(elapsed + "");
            }

            return false;
         } else if(this.getCount() != other.getCount()) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1737450220190L) {
            	System.out.println(elapsed + "");
            }

            return false;
         } else if(this.isActive() != other.isActive()) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1737450220190L) {
            	System.out.println(elapsed + "");
            }

            return false;
         } else if(this.isEnabled() != other.isEnabled()) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1737450220190L) {
            	System.out.println(elapsed + "");
            }

            return false;
         } else if(this.isVisible() != other.isVisible()) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1737450220190L) {
            	System.out.println(elapsed + "");
            }

            return false;
         } else if(this.getLimit() != other.getLimit()) {
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1737450220190L) {
            	System.out.println(elapsed + "");
            }

            return false;
         } else {
            String thisName = this.getName();
            String otherName = other.getName();
            if(thisName == null) {
               if(otherName != null) {
                  long elapsed = System.currentTimeMillis() - start;
                  if(elapsed > 1737450220190L) {
                	  System.out.println(elapsed + "");
                  }

                  return false;
               }
            } else if(!thisName.equals(otherName)) {
               long elapsed = System.currentTimeMillis() - start;
               if(elapsed > 1737450220190L) {
            	   System.out.println(elapsed + "");
               }

               return false;
            }

            SessionState thisOwner = this.getOwner();
            SessionState otherOwner = other.getOwner();
            if(thisOwner == null) {
               if(otherOwner != null) {
                  long elapsed = System.currentTimeMillis() - start;
                  if(elapsed > 1737450220190L) {
                	  System.out.println(elapsed + "");
                  }

                  return false;
               }
            } else if(!thisOwner.equals(otherOwner)) {
               long elapsed = System.currentTimeMillis() - start;
               if(elapsed > 1737450220190L) {
            	   System.out.println(elapsed + "");
               }

               return false;
            }

            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1737450220190L) {
            	System.out.println(elapsed + "");
            }

            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      long start = System.currentTimeMillis();
      long created = this.getCreatedAt();
      int createdHash = (int)(created ^ created >>> 32) + 59;
      long expires = this.getExpiresAt();
      int result = createdHash * 59 + (int)(expires >>> 32 ^ expires);
      result = result * 59 + this.getOffset();
      result = result * 59 + this.getCount();
      result = result * 59 + (this.isActive() ? 79 : 97);
      result = result * 59 + (this.isEnabled() ? 79 : 97);
      result = result * 59 + (this.isVisible() ? 79 : 97);
      result = result * 59 + this.getLimit();
      String thisName = this.getName();
      result = result * 59 + (thisName == null?43:thisName.hashCode());
      SessionState thisOwner = this.getOwner();
      result = result * 59 + (thisOwner != null?thisOwner.hashCode():43);
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return result;
   }

   @Override
   public String toString() {
      long start = System.currentTimeMillis();
      String text = StringDecoder.decode("") + this.getCreatedAt() + StringDecoder.decode("") + this.getExpiresAt() + StringDecoder.decode("") + this.getOffset() + StringDecoder.decode("") + this.getCount() + StringDecoder.decode("") + this.getName() + StringDecoder.decode("") + this.getOwner() + StringDecoder.decode("") + this.isActive() + StringDecoder.decode("") + this.isEnabled() + StringDecoder.decode("") + this.isVisible() + StringDecoder.decode("") + this.getLimit() + StringDecoder.decode("");
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return text;
   }

   public void setCount(int count) {
      long start = System.currentTimeMillis();
      this.count = count;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

   }

   public boolean canEqual(Object other) {
      long start = System.currentTimeMillis();
      boolean result = other instanceof AdResult3;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return result;
   }

   public long getExpiresAt() {
      long start = System.currentTimeMillis();
      long value = this.expiresAt;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return value;
   }

   public int getLimit() {
      long start = System.currentTimeMillis();
      int value = this.limit;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return value;
   }

   public String getName() {
      long start = System.currentTimeMillis();
      String value = this.label;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return value;
   }

   public void setOwner(SessionState owner) {
      long start = System.currentTimeMillis();
      this.owner = owner;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

   }

   public void setActive(boolean active) {
      long start = System.currentTimeMillis();
      this.enabled = active;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

   }

   public boolean isActive() {
      long start = System.currentTimeMillis();
      boolean value = this.enabled;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return value;
   }

   public void setOffset(int offset) {
      long start = System.currentTimeMillis();
      this.offset = offset;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

   }

   public SessionState getOwner() {
      long start = System.currentTimeMillis();
      SessionState value = this.owner;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return value;
   }

   public void setCreatedAt(long createdAt) {
      long start = System.currentTimeMillis();
      this.createdAt = createdAt;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

   }

   public void setName(String name) {
      long start = System.currentTimeMillis();
      this.label = name;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

   }

   public boolean isVisible() {
      long start = System.currentTimeMillis();
      boolean value = this.visible;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return value;
   }

   public int getCount() {
      long start = System.currentTimeMillis();
      int value = this.count;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return value;
   }

   public int getOffset() {
      long start = System.currentTimeMillis();
      int value = this.offset;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return value;
   }

   public void setEnabled(boolean enabled) {
      long start = System.currentTimeMillis();
      this.name = enabled;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

   }

   public void setVisible(boolean visible) {
      long start = System.currentTimeMillis();
      this.visible = visible;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

   }

   public void setLimit(int limit) {
      long start = System.currentTimeMillis();
      this.limit = limit;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

   }

   public long getCreatedAt() {
      long start = System.currentTimeMillis();
      long value = this.createdAt;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return value;
   }

   public void setExpiresAt(long expiresAt) {
      long start = System.currentTimeMillis();
      this.expiresAt = expiresAt;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

   }

   public boolean isEnabled() {
      long start = System.currentTimeMillis();
      boolean value = this.name;
      long elapsed = System.currentTimeMillis() - start;
      if(elapsed > 1737450220190L) {
    	  System.out.println(elapsed + "");
      }

      return value;
   }
}

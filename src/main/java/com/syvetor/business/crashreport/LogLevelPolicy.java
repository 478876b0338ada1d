/*
 * Decides which Android log priorities Logger may emit. A threshold starts at 100, above every
 * android.util.Log priority, and the constructor replaces it with one of the six Log levels when a
 * decoded setting string equals one of six decoded names. silent and active are fixed flags
 * exposed through getters.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

class LogLevelPolicy {
  /**
   * A priority passes when it is at or above the threshold. With the default of 100 even
   * Log.ASSERT (7) fails, so nothing is logged unless parseLevel found a match.
   */
  final boolean isLevelEnabled(int level) {
    return level >= this.level;
  }

  private final int defaultLevel = 100;

  private final boolean silent = false;

  private final boolean active = true;

  private int level = defaultLevel;

  LogLevelPolicy() {
    parseLevel();
  }

  private synchronized void parseLevel() {
    String level = StringDecoder.decode(new byte[] {
    
    }, new byte[] {
    
    });

    // A null or unmatched setting keeps the threshold at 100. A match for Log.DEBUG (3), for
    // example, enables DEBUG through ASSERT but not VERBOSE (2).
    if (level != null) {
      if (level.equals(StringDecoder.decode(new byte[] {
      
      }, new byte[] {
      
      }))) {
        this.level = Log.ASSERT;
      } else if (level.equals(StringDecoder.decode(new byte[] {
      
      }, new byte[] {
      
      }))) {
        this.level = Log.ERROR;
      } else if (level.equals(StringDecoder.decode(new byte[] {
      
      }, new byte[] {
      
      }))) {
        this.level = Log.WARN;
      } else if (level.equals(StringDecoder.decode(new byte[] {
      
      }, new byte[] {
      
      }))) {
        this.level = Log.INFO;
      } else if (level.equals(StringDecoder.decode(new byte[] {
      
      }, new byte[] {
      
      }))) {
        this.level = Log.DEBUG;
      } else if (level.equals(StringDecoder.decode(new byte[] {
      
      }, new byte[] {
      
      }))) {
        this.level = Log.VERBOSE;
      }
    }
  }

  final boolean isSilent() {
    return silent;
  }

  final boolean isActive() {
    return active;
  }
}

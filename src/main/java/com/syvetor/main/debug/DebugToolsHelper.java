/*
 * Collects diagnostics from DebugChecker and shows them as four copyable entries in a debug tools
 * panel. The constructor initialises the checker with the activity, and show then builds one entry
 * for the check results, one for StandardInfo's summary and two that split the standard results on
 * a code of Integer.MIN_VALUE, each entry giving its text through defaultValue. Results with a
 * title are written as title, decoded separator and content, those without as content alone, one
 * result per line.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

class DebugToolsHelper {

    /**
     * Taken from getInstance when the helper is created; the constructor initialises it with the
     * activity before show reads any results.
     */
    private final com.telmeno.core.debug.check.DebugChecker checker = com.telmeno.core.debug.check.DebugChecker.getInstance();

    public DebugToolsHelper(Activity activity) {
        checker.init(activity);
    }

    void show() {
        DebugModelItem item = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                for (com.telmeno.core.debug.check.CheckResult result : checker.getCheckResults()) {
                    if (TextUtils.isEmpty(result.title)) {
                        // Every line starts with '\n' and the final trim removes the first one;
                        // e.g. results ("A", "x") and ("", "y") give A, separator, x, a newline,
                        // then y, and an empty result list gives an empty string.
                        builder.append('\n').append(result.content);
                    } else {
                        builder.append('\n').append(result.title).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(result.content);
                    }
                }
                return builder.toString().trim();
            }
        });

        DebugModelItem item1 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return com.telmeno.core.standard.StandardInfo.getSummary();
            }
        });

        DebugModelItem item2 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                // only results whose code is Integer.MIN_VALUE
                for (com.telmeno.core.debug.check.CheckResult result : checker.getStandardResults()) {
                    // With the opposite test in the next entry, each standard result appears in
                    // exactly one of these two entries.
                    if (result.code != Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(result.title)) {
                        builder.append('\n').append(result.content);
                    } else {
                        builder.append('\n').append(result.title).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(result.content);
                    }
                }
                return builder.toString().trim();
            }
        });

        DebugModelItem item3 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                // all results except those whose code is Integer.MIN_VALUE
                for (com.telmeno.core.debug.check.CheckResult result : checker.getStandardResults()) {
                    if (result.code == Integer.MIN_VALUE) {
                        continue;
                    }
                    if (TextUtils.isEmpty(result.title)) {
                        builder.append('\n').append(result.content);
                    } else {
                        builder.append('\n').append(result.title).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(result.content);
                    }
                }
                return builder.toString().trim();
            }
        });

        // Utils.getApp() gives the application context for both the model and the tools instance.
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(item)
                .appendItem(item1)
                .appendItem(item2)
                .appendItem(item3);

        // Each call to show rebuilds the four entries and calls create, addModel and show again.
        com.telmeno.core.debugtools.DebugTools.create(Utils.getApp()).addModel(model).show();
    }
}

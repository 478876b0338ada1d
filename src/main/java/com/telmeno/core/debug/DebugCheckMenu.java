/*
 * Builds a debug panel that shows the results of the integration checks as copyable text items.
 * The constructor fetches the shared DebugChecker and initialises it with the activity, and show()
 * then reads from that checker. show() creates four copy items: all check results, the standard
 * summary, the standard results whose code equals Integer.MIN_VALUE, and the standard results with
 * any other code. It puts them into one DebugModel, registers the model with DebugTools and opens
 * the panel. Each item rebuilds its text from the checker every time defaultValue() is called, so
 * the text follows what the checker holds at that moment.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.CheckResult;
import com.telmeno.core.debug.check.DebugChecker;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

/**
 * Debug menu that lists the integration check results as copyable items.
 */
class DebugCheckMenu {
    /**
     * Shared checker instance taken from DebugChecker.getInstance(); every item's defaultValue()
     * reads its result lists through this field.
     */
    private final DebugChecker checker;

    /**
     * Initialises the checker with the given activity before any item can ask it for results, so
     * construct this menu before calling show().
     */
    public DebugCheckMenu(Activity activity) {
        checker = DebugChecker.getInstance();
        checker.init(activity);
    }

    /**
     * Builds the four copy items, wraps them in a titled DebugModel and hands the model to the
     * DebugTools singleton for display.
     */
    void show() {

        // Marks the start time; the end of the method compares the elapsed milliseconds against
        // the constant there and prints them only when that check passes.
        long start = System.currentTimeMillis();
        // Copy item whose text is every entry of checker.getCheckResults(), one entry per line.
        DebugModelItem itemCheckCopy = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        long start = System.currentTimeMillis();
                        String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059151L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }

                    // Joins the check results into one block, one line per result: "title +
                    // separator + content" when a title is present, otherwise the content alone.
                    @Override
                    public String defaultValue() {
                        long start = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        // Reads the result list fresh on each call, so results the checker adds
                        // after show() appear the next time the value is requested.
                        for (CheckResult e : checker.getCheckResults()) {
                            // When the title is empty, the decoded separator is left out as well,
                            // so the line holds only the content.
                            if (TextUtils.isEmpty(e.title)) {
                                builder.append('\n');
                                builder.append(e.content);
                            } else {
                                builder.append('\n');
                                builder.append(e.title)
                                        .append(StringDecoder.decode(new byte[] {}, new byte[] {}))
                                        .append(e.content);
                            }
                        }
                        // Every line is prefixed with '\n', so trim() removes the leading newline.
                        // For example, results ("A","x") and ("","y") become "\nA<sep>x\ny" and
                        // then "A<sep>x\ny". Trim also strips whitespace at the start of the first
                        // content or the end of the last one.
                        String ret = builder.toString().trim();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059151L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }
                });

        // Copy item whose text is the summary string from StandardInfo, taken as it is with no
        // further formatting.
        DebugModelItem itemStandardCopy = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        long start = System.currentTimeMillis();
                        String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059151L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }


                    @Override
                    public String defaultValue() {
                        long start = System.currentTimeMillis();
                        // The summary is fetched again on every call rather than cached when the
                        // item is built.
                        String ret = com.telmeno.core.standard.StandardInfo.getSummary();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059151L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }
                });
        // Copy item listing the standard results whose code is anything other than
        // Integer.MIN_VALUE.
        DebugModelItem itemStandardErrorCopy = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        long start = System.currentTimeMillis();
                        String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059152L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }

                    @Override
                    public String defaultValue() {
                        long start = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        for (CheckResult e : checker.getStandardResults()) {
                            // Entries with code Integer.MIN_VALUE are skipped here; they are
                            // exactly the ones the other standard item keeps, so the two items
                            // split the list between them.
                            if (e.code == Integer.MIN_VALUE) continue;
                            if (TextUtils.isEmpty(e.title)) {
                                builder.append('\n');
                                builder.append(e.content);
                            } else {
                                builder.append('\n');
                                builder.append(e.title)
                                        .append(StringDecoder.decode(new byte[] {}, new byte[] {}))
                                        .append(e.content);
                            }
                        }
                        String ret = builder.toString().trim();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059152L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }
                });


        // Copy item listing only the standard results whose code is exactly Integer.MIN_VALUE.
        DebugModelItem itemStandardOkCopy = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        long start = System.currentTimeMillis();
                        String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059152L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }

                    @Override
                    public String defaultValue() {
                        long start = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        for (CheckResult e : checker.getStandardResults()) {
                            // No int is below Integer.MIN_VALUE, so "code > MIN_VALUE" rejects
                            // every code except MIN_VALUE itself. This is the mirror of the filter
                            // in the item above, and each standard result lands in exactly one of
                            // the two lists.
                            if (e.code > Integer.MIN_VALUE) continue;
                            if (TextUtils.isEmpty(e.title)) {
                                builder.append('\n');
                                builder.append(e.content);
                            } else {
                                builder.append('\n');
                                builder.append(e.title)
                                        .append(StringDecoder.decode(new byte[] {}, new byte[] {}))
                                        .append(e.content);
                            }
                        }
                        String ret = builder.toString().trim();
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1686740059152L)
                            System.out.println(
                                    elapsed
                                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return ret;
                    }
                });

        // The items appear in append order, so the MIN_VALUE-only item comes before the item with
        // all other codes even though it was created after it.
        DebugModel model =
                DebugModel.newDebugModel(Utils.getApp(),
                        StringDecoder.decode(new byte[] {}, new byte[] {}))
                        .appendItem(itemCheckCopy)
                        .appendItem(itemStandardCopy)
                        .appendItem(itemStandardOkCopy)
                        .appendItem(itemStandardErrorCopy);

        // DebugTools is fetched with the application context from Utils.getApp() rather than the
        // activity passed to the constructor.
        DebugTools.getInstance(Utils.getApp())
                .addModel(model)
                .show();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686740059152L)
            System.out.println(
                    elapsed
                            + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

}

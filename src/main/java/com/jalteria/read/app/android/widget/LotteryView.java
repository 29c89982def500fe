/*
 * Draws a square lottery board: a rounded frame ringed by blinking dots, an inner background, and
 * a 3x3 grid of prize cells whose centre cell is the start button. setLotteryList fills the texts
 * of the eight outer cells and loads their images on an IO thread. onDraw paints everything and
 * then schedules the next frame through a main-looper Handler, so the animation runs as a chain of
 * redraws. Releasing a touch on the centre cell sets submitting and posts LotteryEvent. The
 * LotteryResultEvent reply, received over EventBus while the view is attached, sets a target step;
 * the spin then moves one cell every 50 ms until it reaches that step, and SpinFinishedRunnable
 * opens the result dialog.
 */
package com.jalteria.read.app.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.jalteria.read.app.android.application.GlideUtils;
import com.jalteria.read.app.android.application.ResourceHelper;
import com.jalteria.read.app.android.application.TaskRunner;
import com.jalteria.read.app.android.dialog.LotteryResultDialog;
import com.jalteria.read.app.android.entity.bean.LotteryBean;
import com.jalteria.read.app.android.entity.bean.SignPageInfoBean;
import com.jalteria.read.app.android.entity.event.LotteryEvent;
import com.jalteria.read.app.android.entity.event.LotteryResultEvent;
import com.jalteria.yunyue.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryView extends View {

    Context context;
    private int screenWidth;
    private int screenHeight;
    /*宫格组件宽高*/
    int cellSize;
    /*外框的宽高*/
    private int boardSize;

    /*外层框的宽度*/
    private int outerCircleWidth;
    private Paint outerPaint;
    private int outerCircleColor;

    /*白色底座画笔*/
    private Paint innerPaint;
    private int innerBgColor;

    private Paint circlePaint;
    /*圆点默认颜色*/
    private int smallCircleDefaultColor;
    /*圆点激活颜色*/
    private int smallCircleActiveColor;
    /*圆半径*/
    private int smallCircleRadius;

    private int innerTextColor;
    private float innerTextSize;
    private float bigTextSize;

    private int centerBgColor;
    /*item之间的空隙*/
    private int cellGap;

    private int whiteColor;

    private boolean layoutDone = false;
    /**
     * One entry per cell in grid order 0..8, each ((startX, endX), (startY, endY)); it is filled
     * only during the first drawCells pass, so later layout changes are not reflected in hit
     * testing.
     */
    private ArrayList<Pair<Pair<Integer, Integer>, Pair<Integer, Integer>>> cellBounds;
    /**
     * Scaled background per cell index. It is built once per index, so the centre cell's pressed
     * or normal look depends on submitting at its first draw.
     */
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    private Rect textBounds = new Rect();

    private Handler handler;

    /**
     * Both codes end in the same postInvalidate; separate codes let the idle blink timer and the
     * spin step each replace only their own pending message.
     */
    private static int MSG_SPIN_TICK = 1021;
    private static int MSG_SPIN_STEP = 1022;

    /*圆点闪烁计数*/
    private int frameCounter;
    /**
     * Static, so a value read from one instance's attributes also becomes the default for
     * instances created after it.
     */
    private static float cardScale = 0.9f;

    private boolean spinning = false;
    /**
     * Spin step count; spinIndex % 9 selects the lit ring cell in isHighlighted.
     */
    int spinIndex;
    /**
     * Set when spinIndex reaches targetIndex, so advanceSpin stops stepping and posts only one
     * finisher.
     */
    boolean arrived = false;
    /**
     * Step on which the spin stops, normally 36 plus a ring position so the spin runs four full
     * laps before landing.
     */
    private int targetIndex;

    /**
     * Nine slots in grid order; slot 4 is the centre cell.
     */
    private String[] itemTexts;
    Bitmap[] itemBitmaps;
    private Bitmap maskBitmap;
    private LotteryBean lotteryBean;
    /**
     * True from a centre tap until a result event arrives; while set, every touch is swallowed.
     */
    private boolean submitting = false;
    private ArrayList<SignPageInfoBean.LotteryData> lotteryData;

    /**
     * used when inflating from xml
     */
    public LotteryView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    /**
     * used with a default style attribute
     */
    public LotteryView(Context context, AttributeSet set, int defaultStyle) {
        super(context, set, defaultStyle);
        initView(context, set);
    }

    public void setLotteryList(final ArrayList<SignPageInfoBean.LotteryData> list) {
        // Only the first list is accepted; later calls are ignored.
        if (lotteryData != null) {
            return;
        }

        this.lotteryData = list;
        //文字
        itemTexts = new String[9];
        //图片
        itemBitmaps = new Bitmap[9];

        int centerTextIndex = 4;
        // Centre label, drawn by StaticLayout wrapped at the width of its first three characters.
        itemTexts[centerTextIndex] = "立即抽奖";
        itemBitmaps[centerTextIndex] = null;
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            // Items 0-3 fill slots 0-3 and later items shift by one past the centre, e.g. item 4
            // goes to slot 5 and item 7 to slot 8.
            if (i < 4) {
                itemTexts[i] = list.get(i).text;
                TaskRunner.runOnIoThread(new Runnable() {
                    @Override
                    public void run() {
                        Drawable drawable = null;
                        try {
                            drawable = GlideUtils.with(context)
                                    .load(list.get(index).imageUrl)
                                    .submit(150, 150)
                                    .get();
                            // Glide delivers a 150x150 image, which is scaled to cellSize*150/248
                            // per side, e.g. 150 px when cellSize is 248. The bitmap appears on
                            // the next redraw; the idle blink timer redraws every 800 ms.
                            itemBitmaps[index] = scaleBitmap(((BitmapDrawable) drawable).getBitmap(), cellSize * 150 / 248, cellSize * 150 / 248);
                        } catch (InterruptedException e) {
                            // On failure the slot stays null and the cell shows only its text.
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                itemTexts[i + 1] = list.get(i).text;
                TaskRunner.runOnIoThread(new Runnable() {
                    @Override
                    public void run() {
                        Drawable drawable = null;
                        try {
                            drawable = GlideUtils.with(context)
                                    .load(list.get(index).imageUrl)
                                    .submit(150, 150)
                                    .get();
                            itemBitmaps[index + 1] = scaleBitmap(((BitmapDrawable) drawable).getBitmap(), cellSize * 150 / 248, cellSize * 150 / 248);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /*发送延时刷新消息*/
    public void sendDelayedMessage(int msg, long delayMillis) {
        // The handler is created lazily on the main looper and every message just calls
        // postInvalidate, so the next onDraw advances the animation.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    postInvalidate();
                }
            };
        }
        // Removing the pending message first keeps at most one message per code queued, so
        // redrawing often does not stack timers.
        handler.removeMessages(msg);
        handler.sendEmptyMessageDelayed(msg, delayMillis);
    }

    /**
     * init size, style of Paint
     */
    private void initView(Context context, AttributeSet set) {
        this.context = context;
        // Attributes must be read before the colour fallbacks below, which test for the unset
        // value 0.
        readAttributes(context, set);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        //正方形
        // card size
        boardSize = (int) ((screenWidth < screenHeight ? screenWidth : screenHeight) * cardScale);
        /*获取字体大小*/
        //inner text size
        innerTextSize = ResourceHelper.getDimension(R.dimen.lotteryview_inner_card_text_size);
        bigTextSize = ResourceHelper.getDimension(R.dimen.lotteryview_inner_card_big_text_size);
        //外框宽度
        outerCircleWidth = (int) ResourceHelper.getDimension(R.dimen.lotteryview_outer_circle_width);
        //格子之间的空隙
        cellGap = (int) ResourceHelper.getDimension(R.dimen.lotteryview_inner_card_blank);
        //格子的宽高
        cellSize = (boardSize - getPaddingLeft() - getPaddingRight() - outerCircleWidth * 2 - cellGap * 4) / 3;
        /*外框小长圆点半径*/
        //半径
        smallCircleRadius = (int) ResourceHelper.getDimension(R.dimen.lotteryview_outer_small_circle_radius);

        innerTextColor = ResourceHelper.getColor(R.color.inner_card_text_color);
        centerBgColor = ResourceHelper.getColor(R.color.center_card_bg_color);
        //外框颜色
        outerCircleColor = ResourceHelper.getColor(R.color.outer_circle_bg_color);

        outerPaint = new Paint();
        outerPaint.setColor(outerCircleColor);
        outerPaint.setAntiAlias(true);
        outerPaint.setStrokeWidth(outerCircleWidth);
        outerPaint.setStyle(Paint.Style.FILL);


        //圆点颜色
        //小圆点默认颜色和激活颜色
        smallCircleDefaultColor = smallCircleDefaultColor == 0 ? ResourceHelper.getColor(R.color.small_circle_default_color) : smallCircleDefaultColor;
        smallCircleActiveColor = smallCircleActiveColor == 0 ? ResourceHelper.getColor(R.color.small_circle_active_color) : smallCircleActiveColor;

        circlePaint = new Paint();
        circlePaint.setColor(smallCircleDefaultColor);
        circlePaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.FILL);

        //白色底座
        innerBgColor = ResourceHelper.getColor(R.color.inner_bg_color);
        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(innerBgColor);
        innerPaint.setStyle(Paint.Style.FILL);

        cellBounds = new ArrayList<>();
    }

    /**
     * read colors, target index and card scale from style attributes
     */
    private void readAttributes(Context context, AttributeSet set) {
        // getColor, getInt and getFloat are read by position in the LotteryView styleable array,
        // and the TypedArray is recycled afterwards.
        TypedArray styledAttributes = context.obtainStyledAttributes(set, R.styleable.LotteryView);
        smallCircleDefaultColor = styledAttributes.getColor(3, 0);
        smallCircleActiveColor = styledAttributes.getColor(2, 0);
        // Any value here is replaced by the first result event.
        targetIndex = styledAttributes.getInt(1, 0);
        cardScale = styledAttributes.getFloat(4, cardScale);
        whiteColor = styledAttributes.getColor(0, ResourceHelper.getColor(R.color.white));
        styledAttributes.recycle();

    }

    /**
     * simple square
     * boardSize = min(screenWidth, screenHeight) * cardScale
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent measure specs are ignored; the view is always boardSize square.
        setMeasuredDimension(boardSize, boardSize);
    }

    /**
     * Paint order matters: frame, dots, inner background, then cells on top. The last two calls
     * schedule the next redraw, every 800 ms while idle and every 50 ms while spinning.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制外框
        drawOuterFrame(canvas);
        //绘制外框小圆点（38个）
        drawBorderDots(canvas);
        //绘制内框背景
        drawInnerBackground(canvas);
        //绘制格子
        drawCells(canvas);
        //分别控制开始更新
        //控制圆点颜色转变
        advanceFrame();
        //控制旋转
        advanceSpin();
    }

    /*外框*/
    private void drawOuterFrame(Canvas canvas) {

        canvas.save();
        /*背景*/
        canvas.drawRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), boardSize - getPaddingRight(), boardSize - getPaddingBottom()), 40, 40, outerPaint);

        canvas.restore();


    }

    /*外框圆点*/
    private void drawBorderDots(Canvas canvas) {

        int circleStartX;
        int circleStartY;
        // Width inside the frame; dot positions split it into nine intervals.
        int maxWidth = boardSize - outerCircleWidth * 2 - getPaddingLeft() - getPaddingRight();
        int circleColor;
        /*10个圆点*上下各一排，不同颜色*/
        for (int i = 0; i < 10; i++) {
            /*保持计数内的偶数、奇数*/
            if (i % 2 == frameCounter % 2) {
                circleColor = smallCircleActiveColor;
            } else {
                circleColor = smallCircleDefaultColor;
            }
            //圆点的位置
            circleStartX = outerCircleWidth + (maxWidth * i) / 9 + getPaddingLeft();
            circleStartY = outerCircleWidth / 2 + getPaddingTop();
            circlePaint.setColor(circleColor);
            canvas.drawCircle(circleStartX, circleStartY, smallCircleRadius, circlePaint);
        }

        for (int i = 0; i < 10; i++) {
            if (i % 2 == frameCounter % 2) {
                circleColor = smallCircleActiveColor;
            } else {
                circleColor = smallCircleDefaultColor;
            }
            //横坐标一样
            circleStartX = outerCircleWidth + (maxWidth * i) / 9 + getPaddingLeft();
            circleStartY = boardSize - outerCircleWidth / 2 - getPaddingBottom();
            circlePaint.setColor(circleColor);
            canvas.drawCircle(circleStartX, circleStartY, smallCircleRadius, circlePaint);

        }

        /*左右各9个*/
        for (int i = 0; i < 9; i++) {
            /*与左右两侧交叉显示*/
            if (i % 2 == (frameCounter % 2 == 0 ? 1 : 0)) {
                circleColor = smallCircleActiveColor;
            } else {
                circleColor = smallCircleDefaultColor;
            }
            circleStartX = outerCircleWidth / 2 + getPaddingLeft();
            // Side dots start two frame widths down and step by maxWidth/9, which is divided as
            // integers before multiplying.
            circleStartY = outerCircleWidth * 2 + maxWidth / 9 * i + getPaddingTop();
            circlePaint.setColor(circleColor);
            canvas.drawCircle(circleStartX, circleStartY, smallCircleRadius, circlePaint);

        }

        for (int i = 0; i < 9; i++) {
            if (i % 2 == frameCounter % 2) {
                circleColor = smallCircleActiveColor;
            } else {
                circleColor = smallCircleDefaultColor;
            }
            //横坐标一样
            circleStartX = boardSize - outerCircleWidth / 2 - getPaddingRight();
            circleStartY = outerCircleWidth * 2 + maxWidth / 9 * i + getPaddingTop();
            circlePaint.setColor(circleColor);
            canvas.drawCircle(circleStartX, circleStartY, smallCircleRadius, circlePaint);
        }

    }

    private void drawInnerBackground(Canvas canvas) {
        Paint pt = new Paint();
        pt.setAntiAlias(true);
        pt.setColor(innerBgColor);
        pt.setStyle(Paint.Style.FILL);
        // Inset by one frame width on every side, so the frame shows as a rounded border around
        // it.
        canvas.drawRoundRect(new RectF(outerCircleWidth + getPaddingLeft(), outerCircleWidth + getPaddingTop(), boardSize - outerCircleWidth - getPaddingRight(), boardSize - outerCircleWidth - getPaddingBottom()), 40, 40, pt);
    }

    /*9宫格*/
    private void drawCells(Canvas canvas) {
        int cellStartX;
        int cellStartY;
        int cellEndX;
        int cellEndY;

        for (int i = 0; i < 9; i++) {
            //格子的横坐标，格子边线的宽度为cellGap
            cellStartX = outerCircleWidth + cellSize * (i % 3) + cellGap * (i % 3 + 1) + getPaddingLeft();
            cellStartY = outerCircleWidth + cellSize * (i / 3) + cellGap * (i / 3 + 1) + getPaddingTop();
            cellEndX = cellStartX + cellSize;
            cellEndY = cellStartY + cellSize;

            // Bounds are recorded only on the first pass; layoutDone prevents duplicates on later
            // draws.
            if (!layoutDone) {
                cellBounds.add(new Pair(new Pair<>(cellStartX, cellEndX), new Pair<>(cellStartY, cellEndY)));
            }

            drawCell(canvas, cellStartX, cellStartY, cellEndX, cellEndY, i);
        }

        layoutDone = true;
    }

    /**
     * 缩放bitmap
     */
    final Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBitmap;
    }

    @SuppressLint("CheckResult")
    private void drawCell(Canvas canvas, int cellStartX, int cellStartY, int cellEndX, int cellEndY, int
            cellIndex) {
        Bitmap itemBitmap;
        Bitmap scalebitmap;
        String itemText;
        boolean isHighlighted = isHighlighted(cellIndex);
        innerPaint.setColor(whiteColor);

        //根据索引获取背景图片资源
        if (bitmapCache.get(cellIndex) == null) {
            // Odd indices 1, 3, 5 and 7 (edge middles) get yellow, 4 gets red, and corners 0, 2, 6
            // and 8 get white.
            if (((cellIndex + 1) % 2) == 0) {//偶数
                itemBitmap = ResourceHelper.getBitmap(R.mipmap.ic_lottery_item_yellow_bg);
            } else if (cellIndex == 4) {//中间
                if (submitting) {
                    itemBitmap = ResourceHelper.getBitmap(R.mipmap.ic_lottery_item_red_bg_press);
                } else {
                    itemBitmap = ResourceHelper.getBitmap(R.mipmap.ic_lottery_item_red_bg_normal);
                }
            } else {
                itemBitmap = ResourceHelper.getBitmap(R.mipmap.ic_lottery_item_white_bg);
            }

            // The height keeps the background art's 245:231 ratio, so backgrounds are slightly
            // shorter than cellSize.
            scalebitmap = scaleBitmap(itemBitmap, cellSize, cellSize * 231 / 245);
            bitmapCache.put(cellIndex, scalebitmap);
        }

        //Draw card background
        scalebitmap = bitmapCache.get(cellIndex);
        canvas.drawBitmap(scalebitmap, cellStartX, cellStartY, innerPaint);
        //执行旋转转盘
        if (spinning && !isHighlighted && cellIndex != 4) {
            if (maskBitmap == null) {
                itemBitmap = ResourceHelper.getBitmap(R.mipmap.ic_lottery_item_mask);
                maskBitmap = scaleBitmap(itemBitmap, cellSize, cellSize * 231 / 245);
            }
            canvas.drawBitmap(maskBitmap, cellStartX, cellStartY, innerPaint);
        }

        //绘制图片
        if (itemBitmaps != null && itemBitmaps[cellIndex] != null) {
            itemBitmap = itemBitmaps[cellIndex];
            // Prize image is centred horizontally along the top edge of the cell.
            canvas.drawBitmap(itemBitmap, (cellSize - itemBitmap.getWidth()) / 2 + cellStartX, cellStartY, innerPaint);
        }

        //draw item text
        if (itemTexts != null && !TextUtils.isEmpty(itemTexts[cellIndex])) {
            itemText = itemTexts[cellIndex];
            if (cellIndex == 4) {
                //背景图去掉底部边缘后的高度
                int jhd = (bitmapCache.get(cellIndex).getHeight() - bitmapCache.get(cellIndex).getHeight() * 27 / 234);
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(bigTextSize);
                textPaint.setColor(Color.parseColor("#ffffff"));
                textPaint.setFakeBoldText(true);

                // Wrapping at the width of the first three characters splits a four-character
                // label into two lines; the label needs at least three characters for these
                // substring calls.
                StaticLayout layout = new StaticLayout(itemText,
                        textPaint,
                        measureTextWidth(itemText.substring(0, 3), textPaint),
                        Layout.Alignment.ALIGN_NORMAL,
                        1.0f,
                        0,
                        true
                );
                //居中位置
                int startX = cellStartX + (cellSize - measureTextWidth(itemText.substring(0, 2), textPaint)) / 2;
                int startY = cellStartY + (jhd - layout.getHeight()) / 2;
                canvas.save();
                canvas.translate(startX, startY); // 位置移动
                layout.draw(canvas);  //绘制文字
                canvas.restore();
                // Returning here skips the ordinary text settings below, which are only for outer
                // cells.
                return;
            } else {
                innerPaint.setColor(innerTextColor);
            }
            innerPaint.setTextSize(innerTextSize);
            innerPaint.setFakeBoldText(false);
            int startX = cellStartX + (cellSize - measureTextWidth(itemTexts[cellIndex], innerPaint)) / 2;
            //获取字号高度
            int startY = cellStartY + cellSize - measureTextHeight(itemTexts[cellIndex], innerPaint) -
                    bitmapCache.get(cellIndex).getHeight() / 7;
            canvas.drawText(itemTexts[cellIndex], startX, startY, innerPaint);
        }
    }

    private boolean isHighlighted(int cellIndex) {
        boolean highlighted = false;
        // Remainders 0-7 walk the ring clockwise from the top-left: cells 0, 1, 2, 5, 8, 7, 6, 3.
        switch (spinIndex % 9) {//转一圈
            case 0:
                if (cellIndex == 0)
                    highlighted = true;
                break;
            case 1:
                if (cellIndex == 1)
                    highlighted = true;
                break;
            case 2:
                if (cellIndex == 2)
                    highlighted = true;
                break;
            case 3:
                if (cellIndex == 5)
                    highlighted = true;
                break;
            case 4:
                if (cellIndex == 8)
                    highlighted = true;
                break;
            case 5:
                if (cellIndex == 7)
                    highlighted = true;
                break;
            case 6:
                if (cellIndex == 6)
                    highlighted = true;
                break;
            case 7:
                if (cellIndex == 3)
                    highlighted = true;
                break;
        }
        return highlighted;
    }

    /**
     * Returns the 1-based position in cellBounds of the cell containing the point, or 0 if none;
     * comparisons are strict, so edges and gaps miss. Before the first draw the list is empty and
     * the result is 0.
     */
    private int findCellIndex(int x, int y) {
        int result = 0;
        if (cellBounds != null) {
            int index = 1;
            for (Pair<Pair<Integer, Integer>, Pair<Integer, Integer>> bound : cellBounds) {
                if (x > bound.first.first && x < bound.first.second) {
                    if (y > bound.second.first && y < bound.second.second) {
                        result = index;
                        break;
                    }
                }
                index++;
            }
        }
        return result;
    }

    /*控制圆点闪烁*/
    private void advanceFrame() {
        //旋转控制，每8次改变颜色
        if (spinning) {
            if (spinIndex % 8 == 0) {
                frameCounter++;
            }
        } else {
            ++frameCounter;
            sendDelayedMessage(MSG_SPIN_TICK, 800);
        }
    }

    //Control the spin
    private void advanceSpin() {
        // Each draw advances one step and schedules the next in 50 ms; e.g. from step 0 to target
        // 40 takes 40 steps, about 2 s. At the target, arrived blocks further steps and the
        // finisher runs 300 ms later.
        if (spinning && !arrived) {
            if (spinIndex == targetIndex) {
                arrived = true;
                postDelayed(new SpinFinishedRunnable(this, targetIndex), 300);
            } else {
                ++spinIndex;
                sendDelayedMessage(MSG_SPIN_STEP, 50);
            }
        }
    }

    /*处理点击事件*/
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While a result is pending, touches are swallowed so a second draw cannot be requested.
        if (submitting)
            return true;

        int x = (int) event.getX();
        int y = (int) event.getY();

        int action = event.getAction();

        //只响应中间格子的点击
        int cellIndex = findCellIndex(x, y);
        // findCellIndex is 1-based, so 5 is the centre cell. Returning true everywhere keeps the
        // whole gesture delivered to this view.
        if (cellIndex != 5) {
            return true;
        }
        // A draw is requested only on release and only when no spin is running.
        if (action == MotionEvent.ACTION_UP) {
            if (!spinning) {
                submitting = true;
                /*发布事件*/
                LotteryEvent.post();
            }
        }

        return true;
    }


    /*
     * 获取事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLotteryResultEvent(LotteryResultEvent event) {
        // Code 1 ends any spin and ignores the rest of the event.
        if (event.code == 1) {
            spinning = false;
            return;
        }
        lotteryBean = event.lotteryBean;
        submitting = false;

        // State "2" opens the dialog at once, without a spin.
        switch (lotteryBean.state) {
            case "2"://弹窗
                showLotteryDialog(getContext());
                return;
        }

        // Maps the 1-based prize number to the ring step that lights its cell, e.g. prize 5 is
        // list item 4 in slot 5, which is lit at step 3. Other values go to step 0, and a
        // non-numeric index makes parseInt throw.
        switch (Integer.parseInt(lotteryBean.index)) {
            case 1:
            case 2:
            case 3:
                targetIndex = Integer.parseInt(lotteryBean.index) - 1;
                break;
            case 4:
                targetIndex = 7;
                break;
            case 5:
                targetIndex = 3;
                break;
            case 6:
                targetIndex = 6;
                break;
            case 7:
                targetIndex = 5;
                break;
            case 8:
                targetIndex = 4;
                break;
            default:
                targetIndex = 0;
                break;
        }
        // Adds four laps, e.g. prize 5 gives 36+3 = 39, and 39 % 9 = 3 lights slot 5. spinIndex is
        // below 9 after any earlier spin, so the target is always ahead.
        targetIndex = 4 * 9 + targetIndex;

        spinning = true;
        // The redraw starts the onDraw/advanceSpin stepping loop.
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Results are received only while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting the counters makes a re-attached view start from step 0 with no spin.
        spinning = false;
        frameCounter = 0;
        spinIndex = 0;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showLotteryDialog(Context context) {
        // Clearing spinning removes the masks; the prize cell stays lit because spinIndex still
        // points to it.
        spinning = false;
        LotteryResultDialog dialog = new LotteryResultDialog(context, R.style.CustomProgressDialog, lotteryBean);
        dialog.show();
    }

    private int measureTextWidth(String text, Paint paint) {
        // Measures the glyph bounds into the shared textBounds buffer, which is why measurement
        // must stay on the drawing thread.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    /**
     * TextPaint extends Paint, so calls with a TextPaint argument resolve to this overload.
     */
    private int measureTextWidth(String text, TextPaint paint) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.width();
    }

    private int measureTextHeight(String text, Paint paint) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    /**
     * Ends a spin that has reached its prize: the prize cell stays lit, the next spin may arrive
     * again, and the result dialog opens.
     */
    private static class SpinFinishedRunnable implements Runnable {
        private final LotteryView view;
        private final int index;

        SpinFinishedRunnable(LotteryView view, int index) {
            this.view = view;
            this.index = index;
        }

        @Override
        public void run() {
            // Reducing to index % 9 keeps the same cell lit (e.g. 39 becomes 3) and keeps the next
            // target of 36 plus a ring position ahead of it.
            view.spinIndex = index % 9;
            view.arrived = false;
            view.showLotteryDialog(view.getContext());
        }
    }
}

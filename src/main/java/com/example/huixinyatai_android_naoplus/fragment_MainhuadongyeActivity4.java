package com.example.huixinyatai_android_naoplus;

/**
 * 主任及导师：和科室2一样，医院、医生两页，打开医生。
 */
public class fragment_MainhuadongyeActivity4 extends fragment_MainhuadongyeActivity3 {
}

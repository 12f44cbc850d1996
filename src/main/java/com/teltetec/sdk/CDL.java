/*
 * Activity that, on creation, overwrites the game's level progress in the Cocos2dxPrefsFile shared
 * preferences so that every stage of three worlds holds the same record. changeLevelData1, 2 and 3
 * run in that order in onCreate, and each opens an editor, puts one string per stage and commits
 * once. Each value joins the world number, the stage number and three fixed fields with hyphens.
 * changeMMFFS writes a separate level_ key set and an int key the same way.
 */
package com.teltetec.sdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

public class CDL extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changeLevelData1();
		changeLevelData2();
		changeLevelData3();
	}
	
	
	private void changSM() {
	}


	/**
	 * 写入 stage_1_1 ~ stage_1_32 的关卡数据
	 */
	private void changeLevelData1() {
		// A single commit per world writes all of that world's keys together.
		SharedPreferences settings = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		StringBuffer dataSB = null;
		// Example: world 1, i = 5 gives key stage_1_5 and value "1-5-3-0-29000"; an existing key
		// is overwritten.
		for (int i = 1; i <= 32; i++) {
			String key = "stage_1_" + i;
			dataSB = new StringBuffer();
			dataSB.append("1").append("-")
			.append(i).append("-")
			.append("3").append("-")
			.append("0").append("-")
			.append("29000");
			editor.putString(key, dataSB.toString());
		}
		// commit writes synchronously and returns only after the store finishes; without it, the
		// puts held by the editor are discarded.
		editor.commit();
	}
	
	
	/**
	 * 写入 stage_2_1 ~ stage_2_32 的关卡数据
	 */
	private void changeLevelData2() {
		SharedPreferences settings = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		StringBuffer dataSB = null;
		for (int i = 1; i <= 32; i++) {
			String key = "stage_2_" + i;
			dataSB = new StringBuffer();
			dataSB.append("2").append("-")
			.append(i).append("-")
			.append("3").append("-")
			.append("0").append("-")
			.append("29000");
			editor.putString(key, dataSB.toString());
		}
		editor.commit();
	}
	
	
	/**
	 * 写入 stage_3_1 ~ stage_3_80 的关卡数据
	 */
	private void changeLevelData3() {
		SharedPreferences settings = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		StringBuffer dataSB = null;
		// Runs to 80, covering stage_3_1 through stage_3_80, while the other two worlds stop at
		// 32.
		for (int i = 1; i <= 80; i++) {
			String key = "stage_3_" + i;
			dataSB = new StringBuffer();
			dataSB.append("3").append("-")
			.append(i).append("-")
			.append("3").append("-")
			.append("0").append("-")
			.append("29000");
			editor.putString(key, dataSB.toString());
		}
		editor.commit();
	}
	
	
	/**
	 * 写入 level_1 ~ level_63 的关卡数据及最后完成关卡号
	 */
	private void changeMMFFS() {
		SharedPreferences settings = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		String levelKey = "";
		String levelValue = "";
		// The bound is i < 64, so 63 keys are written; for example, i = 7 gives level_7 =
		// "7-3-0-53000".
		for (int i = 1; i < 64; i++) {
			levelKey = "level_" + i;
			levelValue = i + "-" + 3 + "-" + "0" + "-" + "53000";
			editor.putString(levelKey, levelValue);
		}
		editor.putInt("LastCompletedLevelNumber", 96);
		editor.commit();
	}

}

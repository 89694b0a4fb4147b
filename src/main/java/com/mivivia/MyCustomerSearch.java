/*
 * Lets the user type a customer name or mobile number and, on the keyboard's search action,
 * returns it to the caller as "strQuery" with result code 1 and closes.
 */
package com.mivivia;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class MyCustomerSearch  extends BaseActivity {
	EditText search;  

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_search); 
		
		TextView title=(TextView)findViewById(R.id.title);
		title.setText("搜索");
		
		init();
	}
	
	public void init(){

		search=(EditText) findViewById(R.id.search);
		search.setHint("请输入客户姓名或手机号码");
		search.setOnEditorActionListener(new EditText.OnEditorActionListener() {  
            @Override  
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
                if (actionId == EditorInfo.IME_ACTION_SEARCH){ 
               	            	 
               	        // Sends the launching intent back as the result data, with the search term
               	        // added.
               	        Intent intent = getIntent();
                        intent.putExtra("strQuery", search.getText().toString()); 
                        //设置返回数据
                        MyCustomerSearch.this.setResult(1, intent);
                        //关闭Activity
                        MyCustomerSearch.this.finish();
                 }  
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;  
            }  
        }); 

	}	
}

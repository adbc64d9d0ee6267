/*
 * Drives the exception queue endpoints through MockMvc against the running application and its H2
 * database, one GET per step. Each lifecycle test saves, reads, updates, queries, changes state
 * and deletes in order, so later expectations depend on earlier steps and on ids starting at 1.
 * JSON checks are lenient, so only the listed fields must match.
 */
package com.altelio.laser.controller.eqc.controller;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 异常队列服务接口测试，经启动的应用与H2库
 */
@SpringBootTest
@AutoConfigureMockMvc
class EqcserviceConTest {

	private static final String OK = "{success:true}";

	private static final String REFUSED = "{success:false}";

	@Autowired
	private MockMvc mvc;

	private void expect(String path, String json) throws Exception {
		mvc.perform(get("/web/eqc/eqcservice/" + path)).andExpect(content().json(json));
	}

	@Test
	void configLife() throws Exception {
		expect("saveEqcconfig.json?configCode=A1&configName=orders", "{success:true,dataObj:1}");
		expect("saveEqcconfig.json?configCode=B2&configName=refunds", "{dataObj:2}");
		// dataState is expected at 0 though save never writes it.
		expect("getEqcconfig.json?ConfigID=1", "{configId:1,configCode:'A1',configName:'orders',dataState:0}");
		expect("updateEqcconfig.json?configId=1&configCode=A9&configName=payments", OK);
		expect("getEqcconfig.json?ConfigID=1", "{configCode:'A9',configName:'payments'}");
		// Expects the fragment ay to find payments.
		expect("queryEqcconfigPage.json?configName=ay", "{list:[{configId:1}],total:1}");
		// Second page of one row each: the expected row is id 1, and the total still counts both
		// configs.
		expect("queryEqcconfigPage.json?rows=1&page=2", "{list:[{configId:1}],total:2}");
		// Old state 5 does not match the row's 0, so no row changes and the call is refused.
		expect("updateEqcconfigState.json?ConfigID=1&dataState=1&oldDataState=5", REFUSED);
		expect("updateEqcconfigState.json?ConfigID=1&dataState=1&oldDataState=0", OK);
		expect("getEqcconfig.json?ConfigID=1", "{dataState:1}");
		expect("deleteEqcconfig.json?ConfigID=1", OK);
		// The second delete finds no row and is refused.
		expect("deleteEqcconfig.json?ConfigID=1", REFUSED);
	}

	@Test
	void taskLife() throws Exception {
		expect("saveEqctask.json?configCode=A1&taskContent=retry", "{success:true,dataObj:1}");
		expect("saveEqctask.json?configCode=A1&taskContent=notify", "{dataObj:2}");
		expect("getEqctask.json?TaskId=1", "{taskId:1,configCode:'A1',taskContent:'retry',dataState:0}");
		expect("updateEqctask.json?taskId=1&configCode=B2&taskContent=resend", OK);
		expect("getEqctask.json?TaskId=1", "{configCode:'B2',taskContent:'resend'}");
		// Without oldDataState the state update is unconditional.
		expect("updateEqctaskState.json?TaskId=2&dataState=3", OK);
		expect("queryEqctaskPage.json?dataState=3", "{list:[{taskId:2,dataState:3}],total:1}");
		// Both filters apply together: sen must match resend, and state 0 excludes task 2.
		expect("queryEqctaskPage.json?taskContent=sen&dataState=0", "{list:[{taskId:1}],total:1}");
		expect("deleteEqctask.json?TaskId=1", OK);
		expect("deleteEqctask.json?TaskId=1", REFUSED);
	}

	@Test
	@ExtendWith(OutputCaptureExtension.class)
	void blankIdOrMissingRowIsRefused(CapturedOutput output) throws Exception {
		// A blank id is expected to fail with message null and a logged param is null line.
		expect("updateEqctaskState.json?TaskId=", "{success:false,msg:'null'}");
		assertThat(output).contains("eqc.eqcservice.con.updateEqcserviceState param is null");
		// Reading a blank config id returns an empty body.
		mvc.perform(get("/web/eqc/eqcservice/getEqcconfig.json?ConfigID=")).andExpect(content().string(""));
		// Updating an id that does not exist changes no row and is refused.
		expect("updateEqcconfig.json?configId=9&configCode=X", REFUSED);
	}

}

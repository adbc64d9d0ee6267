/*
 * Boots the Spring application for the exception queue service; auto-configuration and component
 * scanning from this package assemble it.
 */
package com.altelio.laser.controller;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 异常队列服务启动类
 */
@SpringBootApplication
public class EqcApplication {

	public static void main(String[] args) {
		SpringApplication.run(EqcApplication.class, args);
	}

}

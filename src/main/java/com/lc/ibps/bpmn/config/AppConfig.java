package com.lc.ibps.bpmn.config;

import com.lc.ibps.bpmn.domain.BpmApprove;
import com.lc.ibps.bpmn.domain.BpmTaskSign;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcConnectionPool;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * <pre>
 * 描述：程序的Spring配置：组件扫描、数据源（application.properties）和表结构（schema.sql）、事务
 * </pre>
 */
@Configuration
@ComponentScan("com.lc.ibps")
@PropertySource(value = "classpath:application.properties", encoding = "UTF-8")
@EnableTransactionManagement
@Import({ BpmApprove.class, BpmTaskSign.class })
public class AppConfig {

	@Bean
	public DataSource dataSource(Environment env) {
		DataSource dataSource = JdbcConnectionPool.create(env.getProperty("db.url"), env.getProperty("db.username"),
				env.getProperty("db.password", ""));
		DatabasePopulatorUtils.execute(new ResourceDatabasePopulator(new ClassPathResource("schema.sql")), dataSource);
		return dataSource;
	}

	@Bean
	public JdbcTemplate jdbcTemplate(DataSource dataSource) {
		return new JdbcTemplate(dataSource);
	}

	@Bean
	public PlatformTransactionManager transactionManager(DataSource dataSource) {
		return new DataSourceTransactionManager(dataSource);
	}
}

/*
 * Wires the application together. One routing data source sits over a default pool and any aliased
 * pools, and each pool is initialized from schema.sql. JdbcTemplate, the transaction manager and
 * the Activiti process engine all share that routing source. A JmsTemplate works over one shared
 * ActiveMQ connection. Settings come from application.properties, read as UTF-8.
 */
package com.lc.ibps.bpmn.config;

import com.lc.ibps.base.datasource.dynamic.DbContextHolder;
import com.lc.ibps.base.datasource.dynamic.DynamicDataSource;
import com.lc.ibps.bpmn.domain.BpmApprove;
import com.lc.ibps.bpmn.domain.BpmTaskSign;

import java.util.HashMap;
import java.util.Map;

import javax.jms.ConnectionFactory;
import javax.sql.DataSource;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngineConfiguration;
import org.activiti.engine.RuntimeService;
import org.apache.activemq.ActiveMQConnectionFactory;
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
import org.springframework.jms.connection.SingleConnectionFactory;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * <pre>
 * 描述：程序的Spring配置：组件扫描、数据源（application.properties）和表结构（schema.sql）、事务、
 * 流程引擎和消息队列
 * </pre>
 */
@Configuration
@ComponentScan("com.lc.ibps")
@PropertySource(value = "classpath:application.properties", encoding = "UTF-8")
@EnableTransactionManagement
@Import({ BpmApprove.class, BpmTaskSign.class })
public class AppConfig {

	/**
	 * 别名（db为默认数据源）的连接池，已应用表结构
	 */
	private static DataSource dataSource(Environment env, String prefix) {
		// Creates an H2 connection pool from prefix.url and prefix.username, with the password
		// defaulting to empty; for prefix db the keys are db.url, db.username and db.password.
		DataSource dataSource = JdbcConnectionPool.create(env.getProperty(prefix + ".url"),
				env.getProperty(prefix + ".username"), env.getProperty(prefix + ".password", ""));
		// schema.sql runs against every pool at startup, so each alias gets the same tables; a
		// failing statement stops startup.
		DatabasePopulatorUtils.execute(new ResourceDatabasePopulator(new ClassPathResource("schema.sql")), dataSource);
		return dataSource;
	}

	/**
	 * 默认数据源和datasource.aliases中各别名的数据源，按当前线程的别名路由
	 */
	@Bean
	public DataSource dataSource(Environment env) {
		Map<Object, Object> dataSources = new HashMap<Object, Object>();
		// The default pool is registered under the same key that DbContextHolder returns for a
		// thread with no alias.
		dataSources.put(DbContextHolder.DEFAULT_DATASOURCE, dataSource(env, "db"));
		// The aliases are comma-separated; for example, datasource.aliases=a,b reads
		// datasource.a.url and datasource.b.url, and with no aliases only the default pool exists.
		for (String alias : env.getProperty("datasource.aliases", String[].class, new String[0])) {
			dataSources.put(alias, dataSource(env, "datasource." + alias));
		}
		DynamicDataSource dataSource = new DynamicDataSource();
		// No default target is set, so a thread whose alias is not in this map fails when a
		// connection is requested.
		dataSource.setTargetDataSources(dataSources);
		return dataSource;
	}

	@Bean
	public JdbcTemplate jdbcTemplate(DataSource dataSource) {
		return new JdbcTemplate(dataSource);
	}

	@Bean
	public PlatformTransactionManager transactionManager(DataSource dataSource) {
		// A transaction binds the connection the routing source gives at its start, so it uses the
		// alias current when it began.
		return new DataSourceTransactionManager(dataSource);
	}

	@Bean(destroyMethod = "close")
	public ProcessEngine processEngine(DataSource dataSource) {
		// When built, the engine creates or updates its own tables through the routing source.
		return ProcessEngineConfiguration.createStandaloneProcessEngineConfiguration().setDataSource(dataSource)
				.setDatabaseSchemaUpdate(ProcessEngineConfiguration.DB_SCHEMA_UPDATE_TRUE).buildProcessEngine();
	}

	@Bean
	public RuntimeService runtimeService(ProcessEngine processEngine) {
		return processEngine.getRuntimeService();
	}

	/**
	 * 到消息代理（mq.broker.url，默认内嵌）的一个共用连接，程序运行期间代理一直在
	 */
	@Bean
	public ConnectionFactory connectionFactory(Environment env) {
		// SingleConnectionFactory shares one connection across all JmsTemplate calls; the broker
		// URL comes from mq.broker.url.
		return new SingleConnectionFactory(new ActiveMQConnectionFactory(env.getProperty("mq.broker.url")));
	}

	@Bean
	public JmsTemplate jmsTemplate(ConnectionFactory connectionFactory, Environment env) {
		JmsTemplate jmsTemplate = new JmsTemplate(connectionFactory);
		// Sends that name no destination go to the queue set in mq.queue.
		jmsTemplate.setDefaultDestinationName(env.getProperty("mq.queue"));
		return jmsTemplate;
	}
}
